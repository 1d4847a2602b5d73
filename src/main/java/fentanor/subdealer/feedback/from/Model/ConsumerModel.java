package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the answer of consumer_order_list.php, read by ConsumerActivity.
 * status is read into an int, so a missing "status" unboxes null and throws.
 */
public class ConsumerModel {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * The server's text, set by Gson as it is, so it is null when "msg" is absent.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The consumer orders; null when "order" is absent.
     */
    @SerializedName("order")
    @Expose
    private List<ConsumerOrder> order = null;

    /**
     * Gson fills every field by reflection; no setter can change them afterwards.
     */
    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<ConsumerOrder> getOrder() {
        return order;
    }
}
