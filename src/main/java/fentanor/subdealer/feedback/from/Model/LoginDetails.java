/*
 * Holds the result of a login call as read from JSON by Gson. Each field carries a @SerializedName
 * key and @Expose, and the class offers a no-argument constructor, an eleven-argument constructor
 * and accessors. Every field is a boxed number or a String, so any key missing from the response
 * leaves its field null rather than zero.
 */
package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginDetails {
    /**
     * Leaves every field null; Gson can use it to create the object before setting fields from the
     * JSON keys.
     */
    public LoginDetails() {
    }

    /**
     * Takes the fields in declaration order, except respForLifting, which it leaves unset.
     */
    public LoginDetails(String serviceName, Integer status, String dealerId, String dealerName, String dealerImage, String stateId, String token, String designation, Integer changePasswordReq, String optRequired,String mobno) {
        this.serviceName = serviceName;
        this.status = status;
        this.dealerId = dealerId;
        this.dealerName = dealerName;
        this.dealerImage = dealerImage;
        this.stateId = stateId;
        this.token = token;
        this.designation = designation;
        this.changePasswordReq = changePasswordReq;
        this.optRequired = optRequired;
        this.mobno=mobno;
    }
    /**
     * The JSON key includes a leading '#', so it must be matched exactly; renaming the Java field
     * does not change the key.
     */
    @SerializedName("#serviceName")
    @Expose
    private String serviceName;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("dealerId")
    @Expose
    private String dealerId;
    @SerializedName("dealerName")
    @Expose
    private String dealerName;
    @SerializedName("dealerImage")
    @Expose
    private String dealerImage;
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * Kept as Integer, not int, so an absent key reads as null; unboxing that null into an int
     * would throw NullPointerException.
     */
    @SerializedName("changePasswordReq")
    @Expose
    private Integer changePasswordReq;
    @SerializedName("optRequired")
    @Expose
    private String optRequired;
    /**
     * Has no setter and is skipped by the eleven-argument constructor, so it gets a value only
     * from deserialization and stays null on objects built by hand.
     */
    @SerializedName("resp_for_lifting")
    @Expose
    private String respForLifting;

    @SerializedName("mobno")
    @Expose
    private String mobno;

    public String getRespForLifting() {
        return respForLifting;
    }

    public String getMobno() {
        return mobno;
    }

    public void setMobno(String mobno) {
        this.mobno = mobno;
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

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerImage() {
        return dealerImage;
    }

    public void setDealerImage(String dealerImage) {
        this.dealerImage = dealerImage;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public Integer getChangePasswordReq() {
        return changePasswordReq;
    }

    public void setChangePasswordReq(Integer changePasswordReq) {
        this.changePasswordReq = changePasswordReq;
    }

    public String getOptRequired() {
        return optRequired;
    }

    public void setOptRequired(String optRequired) {
        this.optRequired = optRequired;
    }
}
