/*
 * Gson-mapped product group holding the ordering group number, group name, price type and the
 * ProductList entries in that group. The JSON keys pri_type and product_list differ from the Java
 * field names, and SerializedName binds them. Instances are plain holders with no checks.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetail {

    /**
     * This is an Integer, so a missing JSON value leaves null rather than 0, and unboxing it into
     * an int would throw.
     */
    @SerializedName("orderinggroup")
    @Expose
    private Integer orderinggroup;
    @SerializedName("productGroup")
    @Expose
    private String productGroup;
    @SerializedName("pri_type")
    @Expose
    private String priType;
    /**
     * This field starts as null and stays null when the JSON has no product_list key, so callers
     * must check it before iterating.
     */
    @SerializedName("product_list")
    @Expose
    private List<ProductList> productList = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public ProductDetail() {
    }

    public ProductDetail(Integer orderinggroup, String productGroup, String priType, List<ProductList> productList) {
        super();
        this.orderinggroup = orderinggroup;
        this.productGroup = productGroup;
        this.priType = priType;
        this.productList = productList;
    }

    public Integer getOrderinggroup() {
        return orderinggroup;
    }

    public void setOrderinggroup(Integer orderinggroup) {
        this.orderinggroup = orderinggroup;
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

    public List<ProductList> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductList> productList) {
        this.productList = productList;
    }

}
