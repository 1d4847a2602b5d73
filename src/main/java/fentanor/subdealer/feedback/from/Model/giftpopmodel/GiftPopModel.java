package fentanor.subdealer.feedback.from.Model.giftpopmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the answer of gift_pop_ack.php (ApiConfig.giftPopService).
 * status is a String: GiftPopAcknowledgeActivity compares it with equals("1"); a JSON number 1
 * is read as "1" too.
 */
public class GiftPopModel {

    /**
     * Gson sets this by reflection; with no setter, it changes only on deserialization.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when "details" is absent.
     */
    @SerializedName("details")
    @Expose
    private List<GiftPopModelDetail> details = null;

    public String getStatus() {
        return status;
    }

    /**
     * Each entry is one GiftPopModelDetail, the row type GiftPopListAdapter lists.
     */
    public List<GiftPopModelDetail> getDetails() {
        return details;
    }
}
