/*
 * Describes one product entry with an order type, a material name, quantities in kg and a rate per
 * kg, mapped from JSON keys by Gson and Serializable for Java object serialization. Quantities and
 * the rate arrive as Strings, so callers must parse them before doing arithmetic.
 */
package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OtherProductDetail implements Serializable {
    @SerializedName("o_p_id")
    @Expose
    private String oPId;
    @SerializedName("order_type")
    @Expose
    private String orderType;
    @SerializedName("matName")
    @Expose
    private String matName;
    /**
     * The key mixes camelCase and snake_case ("orderQty_kg"); it must be spelled exactly as
     * written for Gson to fill this field.
     */
    @SerializedName("orderQty_kg")
    @Expose
    private String orderQtyKg;
    @SerializedName("rate_per_kg")
    @Expose
    private String ratePerKg;
    @SerializedName("dealerquantity_kg")
    @Expose
    private String dealerquantityKg;

    public OtherProductDetail() {
    }

    /**
     * Takes the six values in declaration order; all are Strings, so swapping two arguments, such
     * as orderQtyKg and ratePerKg, still compiles and stores each in the wrong field.
     */
    public OtherProductDetail(String oPId, String orderType, String matName, String orderQtyKg, String ratePerKg, String dealerquantityKg) {
        this.oPId = oPId;
        this.orderType = orderType;
        this.matName = matName;
        this.orderQtyKg = orderQtyKg;
        this.ratePerKg = ratePerKg;
        this.dealerquantityKg = dealerquantityKg;
    }

    /**
     * Gson maps by field, not by getter, so this getter's name has no effect on the JSON key
     * "o_p_id".
     */
    public String getOPId() {
        return oPId;
    }

    public void setOPId(String oPId) {
        this.oPId = oPId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getMatName() {
        return matName;
    }

    public void setMatName(String matName) {
        this.matName = matName;
    }

    public String getOrderQtyKg() {
        return orderQtyKg;
    }

    public void setOrderQtyKg(String orderQtyKg) {
        this.orderQtyKg = orderQtyKg;
    }

    public String getRatePerKg() {
        return ratePerKg;
    }

    public void setRatePerKg(String ratePerKg) {
        this.ratePerKg = ratePerKg;
    }

    public String getDealerquantityKg() {
        return dealerquantityKg;
    }

    public void setDealerquantityKg(String dealerquantityKg) {
        this.dealerquantityKg = dealerquantityKg;
    }

}
