/*
 * Holds one consumer order as Gson reads and writes it from JSON, with each annotated field bound
 * to a fixed key and the order's product lines held as lists of ConsumerProductDetail and
 * OtherProductDetail. Besides the JSON values, it carries eight boolean flags: a selected state
 * and a tag for each of mason, eng, emp and petty, and none of them has a JSON annotation. Every
 * accessor reads or writes its field directly, with no checks. Counts, weights, prices and dates
 * stay as the text the source sent.
 */
package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the version from
 * the class shape. Adding, removing or retyping a field changes that version, and copies
 * serialized earlier then fail to read back. Java serialization also needs the list objects, their
 * elements and whatever soName holds to be serializable at run time.
 */
public class ConsumerOrder  implements Serializable
{
    @SerializedName("order_date")
    @Expose
    private String orderDate;
    @SerializedName("project_id")
    @Expose
    private String projectId;
    @SerializedName("project_name")
    @Expose
    private String projectName;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_request_no")
    @Expose
    private String orderRequestNo;
    @SerializedName("consumer_name")
    @Expose
    private String consumerName;
    @SerializedName("consumer_id")
    @Expose
    private String consumerId;
    @SerializedName("contact_no")
    @Expose
    private String contactNo;
    /**
     * The count is kept as text, so a value such as "12" must be parsed before any arithmetic. A
     * null, empty or non-numeric value fails at that parse, not when it is stored here.
     */
    @SerializedName("totat_order_piece")
    @Expose
    private String totatOrderPiece;
    @SerializedName("totat_order_piece_price")
    @Expose
    private String totatOrderPiecePrice;
    @SerializedName("tot_order_kg")
    @Expose
    private String totOrderKg;
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("order_status_text")
    @Expose
    private String orderStatusText;
    @SerializedName("order_dealer_date")
    @Expose
    private String orderDealerDate;
    @SerializedName("delivery_address")
    @Expose
    private String deliveryAddress;
    /**
     * Starts as null rather than an empty list. When the JSON has no product_details key, or has
     * it as null, the field stays null, so code that loops over it must check for null first.
     */
    @SerializedName("product_details")
    @Expose
    private List<ConsumerProductDetail> productDetails = null;
    @SerializedName("other_product_details")
    @Expose
    private List<OtherProductDetail> otherProductDetails = null;
    @SerializedName("tot_dealer_piece")
    @Expose
    private String totDealerPiece;
    @SerializedName("tot_dealer_kg")
    @Expose
    private String totDealerKg;
    @SerializedName("dealer_name")
    @Expose
    private String dealerName;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: quoted text becomes
     * a String, a number becomes a Double (5 arrives as 5.0), an object becomes a map, and null
     * stays null. Check the type with instanceof before casting.
     */
    @SerializedName("so_name")
    @Expose
    private Object soName;
    @SerializedName("asm_name")
    @Expose
    private String asmName;
    @SerializedName("rsm_name")
    @Expose
    private String rsmName;



    private boolean masonSelectedState,engSelectedState,empSelectedState,pettySelectedState,masonTag,
            engTag,empTag,pettyTag;
    @SerializedName("mason")
    @Expose
    private String mason;
    @SerializedName("eng")
    @Expose
    private String eng;
    @SerializedName("petty")
    @Expose
    private String petty;
    @SerializedName("emp")
    @Expose
    private String emp;



    /**
     * Gson calls this no-arg constructor and then sets each field it finds in the JSON. Until then
     * every String and list is null and every flag is false.
     */
    public ConsumerOrder() {
    }

    /**
     * Assigns every field straight from its argument, with no validation and no copying, so the
     * caller shares the lists passed in. Argument order differs from field order in two places:
     * totDealerPiece and totDealerKg come before the two lists, and the strings run mason, eng,
     * petty, emp while the flags run mason, eng, emp, petty. Neighbours share a type, so a swapped
     * pair compiles and stores values in the wrong fields.
     */
    public ConsumerOrder(String orderDate, String projectId, String projectName, String orderId,
                         String orderRequestNo, String consumerName, String consumerId, String contactNo,
                         String totatOrderPiece, String totatOrderPiecePrice, String totOrderKg,
                         String orderStatus, String orderStatusText, String orderDealerDate,
                         String deliveryAddress, String totDealerPiece, String totDealerKg,
                         List<ConsumerProductDetail> productDetails,
                         List<OtherProductDetail> otherProductDetails, String dealerName,
                         Object soName, String asmName, String rsmName, String mason, String eng, String petty, String emp, boolean masonSelectedState, boolean engSelectedState, boolean empSelectedState, boolean pettySelectedState, boolean masonTag, boolean engTag, boolean empTag, boolean pettyTag) {
        super();
        this.orderDate = orderDate;
        this.projectId = projectId;
        this.projectName = projectName;
        this.orderId = orderId;
        this.orderRequestNo = orderRequestNo;
        this.consumerName = consumerName;
        this.consumerId = consumerId;
        this.contactNo = contactNo;
        this.totatOrderPiece = totatOrderPiece;
        this.totatOrderPiecePrice = totatOrderPiecePrice;
        this.totOrderKg = totOrderKg;
        this.orderStatus = orderStatus;
        this.orderStatusText = orderStatusText;
        this.orderDealerDate = orderDealerDate;
        this.deliveryAddress = deliveryAddress;
        this.totDealerPiece = totDealerPiece;
        this.totDealerKg = totDealerKg;
        this.productDetails = productDetails;
        this.otherProductDetails = otherProductDetails;
        this.dealerName = dealerName;
        this.soName = soName;
        this.asmName = asmName;
        this.rsmName = rsmName;
        this.mason = mason;
        this.eng = eng;
        this.petty = petty;
        this.emp = emp;
        this.masonSelectedState = masonSelectedState;
        this.engSelectedState = engSelectedState;
        this.empSelectedState = empSelectedState;
        this.pettySelectedState = pettySelectedState;
        this.masonTag = masonTag;
        this.engTag = engTag;
        this.empTag = empTag;
        this.pettyTag = pettyTag;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderRequestNo() {
        return orderRequestNo;
    }

    public void setOrderRequestNo(String orderRequestNo) {
        this.orderRequestNo = orderRequestNo;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    /**
     * Returns the raw text with no parsing or default, so a key missing from the JSON gives null
     * here.
     */
    public String getTotatOrderPiece() {
        return totatOrderPiece;
    }

    public void setTotatOrderPiece(String totatOrderPiece) {
        this.totatOrderPiece = totatOrderPiece;
    }

    public String getTotatOrderPiecePrice() {
        return totatOrderPiecePrice;
    }

    public void setTotatOrderPiecePrice(String totatOrderPiecePrice) {
        this.totatOrderPiecePrice = totatOrderPiecePrice;
    }

    public String getTotOrderKg() {
        return totOrderKg;
    }

    public void setTotOrderKg(String totOrderKg) {
        this.totOrderKg = totOrderKg;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public String getOrderDealerDate() {
        return orderDealerDate;
    }

    public void setOrderDealerDate(String orderDealerDate) {
        this.orderDealerDate = orderDealerDate;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this order. The
     * result is null when nothing was set.
     */
    public List<ConsumerProductDetail> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(List<ConsumerProductDetail> productDetails) {
        this.productDetails = productDetails;
    }

    /**
     * Behaves like getProductDetails: it returns the live list, or null when the field was never
     * set.
     */
    public List<OtherProductDetail> getOtherProductDetails() {
        return otherProductDetails;
    }

    public void setOtherProductDetails(List<OtherProductDetail> otherProductDetails) {
        this.otherProductDetails = otherProductDetails;
    }

    public String getTotDealerPiece() {
        return totDealerPiece;
    }

    public void setTotDealerPiece(String totDealerPiece) {
        this.totDealerPiece = totDealerPiece;
    }

    public String getTotDealerKg() {
        return totDealerKg;
    }

    public void setTotDealerKg(String totDealerKg) {
        this.totDealerKg = totDealerKg;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public Object getSoName() {
        return soName;
    }

    public void setSoName(Object soName) {
        this.soName = soName;
    }

    public String getAsmName() {
        return asmName;
    }

    public void setAsmName(String asmName) {
        this.asmName = asmName;
    }

    public String getRsmName() {
        return rsmName;
    }

    public void setRsmName(String rsmName) {
        this.rsmName = rsmName;
    }

    public String getMason() {
        return mason;
    }

    public void setMason(String mason) {
        this.mason = mason;
    }

    public String getEng() {
        return eng;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public String getPetty() {
        return petty;
    }

    public void setPetty(String petty) {
        this.petty = petty;
    }

    public String getEmp() {
        return emp;
    }

    public void setEmp(String emp) {
        this.emp = emp;
    }

    /**
     * Each SelectedState and Tag pair is two independent fields. Setting one changes neither the
     * other nor the matching String field such as mason.
     */
    public boolean isMasonSelectedState() {
        return masonSelectedState;
    }

    public void setMasonSelectedState(boolean masonSelectedState) {
        this.masonSelectedState = masonSelectedState;
    }

    public boolean isEngSelectedState() {
        return engSelectedState;
    }

    public void setEngSelectedState(boolean engSelectedState) {
        this.engSelectedState = engSelectedState;
    }

    public boolean isEmpSelectedState() {
        return empSelectedState;
    }

    public void setEmpSelectedState(boolean empSelectedState) {
        this.empSelectedState = empSelectedState;
    }

    public boolean isPettySelectedState() {
        return pettySelectedState;
    }

    public void setPettySelectedState(boolean pettySelectedState) {
        this.pettySelectedState = pettySelectedState;
    }

    public boolean isMasonTag() {
        return masonTag;
    }

    public void setMasonTag(boolean masonTag) {
        this.masonTag = masonTag;
    }

    public boolean isEngTag() {
        return engTag;
    }

    public void setEngTag(boolean engTag) {
        this.engTag = engTag;
    }

    public boolean isEmpTag() {
        return empTag;
    }

    public void setEmpTag(boolean empTag) {
        this.empTag = empTag;
    }

    public boolean isPettyTag() {
        return pettyTag;
    }

    public void setPettyTag(boolean pettyTag) {
        this.pettyTag = pettyTag;
    }
}
