/*
 * Wraps a list of NotificationDetail entries with the response's service name and status, read by
 * Gson and Serializable for Java object serialization.
 */
package fentanor.subdealer.feedback.from.Model.notificationmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NotificationModel implements Serializable {

    /**
     * The JSON key is "details", matching the accessor names getDetails and setDetails rather than
     * the field name; Gson follows the annotation, so renaming the field is harmless. Writing this
     * object with Java serialization also writes the list's elements, so they must be Serializable
     * too, or NotSerializableException is thrown.
     */
    @SerializedName("details")
    @Expose
    private List<NotificationDetail> notificationDetails = null;
    @SerializedName("#serviceName")
    @Expose
    private String serviceName;
    @SerializedName("status")
    @Expose
    private Integer status;

    public NotificationModel() {
    }

    public NotificationModel(String serviceName, Integer status, List<NotificationDetail> notificationDetails) {
        this.serviceName = serviceName;
        this.status = status;
        this.notificationDetails = notificationDetails;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public List<NotificationDetail> getDetails() {
        return notificationDetails;
    }

    public void setDetails(List<NotificationDetail> details) {
        this.notificationDetails = details;
    }

}
