/*
 * Gson-mapped product entry holding name, code, price per ton, quantity, product group and price
 * type, all as strings. ProductListAdapter shows productName and binds quantity to an editable
 * field, writing each keystroke back through setQuantity.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductList {

    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("productCode")
    @Expose
    private String productCode;
    /**
     * The price is a string, so it must be parsed before any arithmetic.
     */
    @SerializedName("pricePerTon")
    @Expose
    private String pricePerTon;
    /**
     * After editing, this holds the raw field text. It can be "", or "0." for a lone dot, and is
     * not a checked number.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * The JSON key here is product_group, unlike the productGroup key in ProductDetail, although
     * both map to a Java field named productGroup.
     */
    @SerializedName("product_group")
    @Expose
    private String productGroup;
    @SerializedName("pri_type")
    @Expose
    private String priType;

    /**
     * No args constructor for use in serialization
     *
     */
    public ProductList() {
    }

    public ProductList(String productName, String productCode, String pricePerTon, String quantity, String productGroup, String priType) {
        super();
        this.productName = productName;
        this.productCode = productCode;
        this.pricePerTon = pricePerTon;
        this.quantity = quantity;
        this.productGroup = productGroup;
        this.priType = priType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPricePerTon() {
        return pricePerTon;
    }

    public void setPricePerTon(String pricePerTon) {
        this.pricePerTon = pricePerTon;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public String getPriType() {
        return priType;
    }

    public void setPriType(String priType) {
        this.priType = priType;
    }

}
