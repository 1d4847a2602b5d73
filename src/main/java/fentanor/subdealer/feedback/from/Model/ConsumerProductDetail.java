/*
 * Holds one product line of a consumer order, mapped to JSON keys through Gson and carried in
 * ConsumerOrder's productDetails list. Quantities and the rate are stored as text, and each
 * accessor reads or writes its field as is.
 */
package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so it can travel inside a serialized ConsumerOrder. It declares no
 * serialVersionUID, so any field change alters the derived version and breaks reading of older
 * copies.
 */
public class ConsumerProductDetail implements Serializable
{

    @SerializedName("o_p_id")
    @Expose
    private String oPId;
    @SerializedName("order_type")
    @Expose
    private String orderType;
    /**
     * The keys here mix styles (o_p_id, matName, orderQty_piece), and each must match the JSON
     * exactly.
     */
    @SerializedName("matName")
    @Expose
    private String matName;
    @SerializedName("orderQty_piece")
    @Expose
    private String orderQtyPiece;
    @SerializedName("rate_per_piece")
    @Expose
    private String ratePerPiece;
    @SerializedName("dealerquantity_piece")
    @Expose
    private String dealerquantityPiece;

    /**
     * No args constructor for use in serialization
     *
     */
    public ConsumerProductDetail() {
    }

    /**
     * Stores each argument as given. All six are Strings, so swapping two of them compiles without
     * error.
     */
    public ConsumerProductDetail(String oPId, String orderType, String matName, String orderQtyPiece, String ratePerPiece, String dealerquantityPiece) {
        super();
        this.oPId = oPId;
        this.orderType = orderType;
        this.matName = matName;
        this.orderQtyPiece = orderQtyPiece;
        this.ratePerPiece = ratePerPiece;
        this.dealerquantityPiece = dealerquantityPiece;
    }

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

    public String getOrderQtyPiece() {
        return orderQtyPiece;
    }

    public void setOrderQtyPiece(String orderQtyPiece) {
        this.orderQtyPiece = orderQtyPiece;
    }

    public String getRatePerPiece() {
        return ratePerPiece;
    }

    public void setRatePerPiece(String ratePerPiece) {
        this.ratePerPiece = ratePerPiece;
    }

    public String getDealerquantityPiece() {
        return dealerquantityPiece;
    }

    public void setDealerquantityPiece(String dealerquantityPiece) {
        this.dealerquantityPiece = dealerquantityPiece;
    }

}
