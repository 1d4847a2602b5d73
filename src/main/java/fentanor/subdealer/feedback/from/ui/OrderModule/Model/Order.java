package fentanor.subdealer.feedback.from.ui.OrderModule.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One order of order_list.php. Serializable because OrderList_Adapter puts it in the Intent
 * extra "orderModel" (and its details list as "orderDetailModel"); OrderDetail is Serializable
 * too. Keys are camelCase like OrderDetail's.
 */
public class Order implements Serializable {

    /**
     * Gson reads a JSON number into these String fields as its text, for example 12 as "12", so
     * the server may send either.
     */
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("orderDate")
    @Expose
    private String orderDate;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    /**
     * Switched on as a String ("0", "3", "4") by OrderList_Adapter.
     */
    @SerializedName("approvalStatus")
    @Expose
    private String approvalStatus;
    /**
     * Passed straight to setText, so it must stay a String.
     */
    @SerializedName("totalQuantity")
    @Expose
    private String totalQuantity;
    @SerializedName("totalDealerQuantity")
    @Expose
    private String totalDealerQuantity;
    @SerializedName("materialType")
    @Expose
    private String materialType;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("contactNo")
    @Expose
    private String contactNo;
    /**
     * OrderDetailsActivity calls equals("") on it, so send "" rather than null.
     */
    @SerializedName("alternateContactNo")
    @Expose
    private String alternateContactNo;
    @SerializedName("deliveryAddress")
    @Expose
    private String deliveryAddress;
    /**
     * Left null when the reply has no "orderDetails" key, since Gson sets only keys that are
     * present. Readers must allow for null.
     */
    @SerializedName("orderDetails")
    @Expose
    private List<OrderDetail> orderDetails = null;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public String getTotalDealerQuantity() {
        return totalDealerQuantity;
    }

    public String getMaterialType() {
        return materialType;
    }

    public String getName() {
        return name;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getAlternateContactNo() {
        return alternateContactNo;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public List<OrderDetail> getOrderDetails() {
        return orderDetails;
    }
}
