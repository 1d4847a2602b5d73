/*
 * Holds one acknowledgement record with its status, employee name, visit date and a nested list of
 * GiftPopModelItem entries, all filled by Gson from snake_case keys.
 */
package fentanor.subdealer.feedback.from.Model.giftpopmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftPopModelDetail {

    @SerializedName("ack_id")
    @Expose
    private String ackId;
    @SerializedName("ack_status")
    @Expose
    private String ackStatus;
    @SerializedName("emp_name")
    @Expose
    private String empName;
    /**
     * Kept as the raw String from the JSON; no date parsing happens here.
     */
    @SerializedName("visit_date")
    @Expose
    private String visitDate;
    /**
     * Starts null and stays null when the JSON lacks "item_details", so callers must check before
     * iterating. The getter returns this same list, so changes made through it change this
     * object's contents.
     */
    @SerializedName("item_details")
    @Expose
    private List<GiftPopModelItem> itemDetails = null;

    public String getAckId() {
        return ackId;
    }

    public void setAckId(String ackId) {
        this.ackId = ackId;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getAckStatus() {
        return ackStatus;
    }

    public void setAckStatus(String ackStatus) {
        this.ackStatus = ackStatus;
    }

    public List<GiftPopModelItem> getItemDetails() {
        return itemDetails;
    }

    public void setItemDetails(List<GiftPopModelItem> itemDetails) {
        this.itemDetails = itemDetails;
    }

}
