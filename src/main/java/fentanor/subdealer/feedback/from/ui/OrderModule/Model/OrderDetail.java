/*
 * Gson-mapped order line holding the material name, ordered quantity and dealer quantity, all kept
 * as strings from the JSON keys matName, orderQty and dealerquantity. @Expose matters only when
 * Gson is built to exclude fields without it. Serializable lets instances go through Java
 * serialization. Orderdetails_adapter reads all three getters for display.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetail implements Serializable {

    @SerializedName("matName")
    @Expose
    private String matName;
    @SerializedName("orderQty")
    @Expose
    private String orderQty;
    /**
     * This value may arrive empty. Orderdetails_adapter shows "" as "0.00" but cannot handle null.
     */
    @SerializedName("dealerquantity")
    @Expose
    private String dealerquantity;

    /**
     * No args constructor for use in serialization
     *
     */
    public OrderDetail() {
    }

    public OrderDetail(String matName, String orderQty, String dealerquantity) {
        super();
        this.matName = matName;
        this.orderQty = orderQty;
        this.dealerquantity = dealerquantity;
    }

    public String getMatName() {
        return matName;
    }

    public void setMatName(String matName) {
        this.matName = matName;
    }

    public String getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(String orderQty) {
        this.orderQty = orderQty;
    }

    public String getDealerquantity() {
        return dealerquantity;
    }

    public void setDealerquantity(String dealerquantity) {
        this.dealerquantity = dealerquantity;
    }

}
