/*
 * Carries a dealer's profile as returned in a JSON response, with status and message fields beside
 * identity, tax, image, district, state and address details. Gson fills the twenty fields by their
 * @SerializedName keys, which are mostly snake_case, and each field has a plain getter and setter
 * with no checks or conversion. Unlike OtherProductDetail and NotificationModel it does not
 * implement Serializable, so writing it with an ObjectOutputStream throws
 * NotSerializableException.
 */
package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileModel {

    /**
     * Same '#'-prefixed key as in LoginDetails; the '#' is part of the key and must match exactly.
     */
    @SerializedName("#serviceName")
    @Expose
    private String serviceName;
    /**
     * Boxed, so a response without a status key gives null; check for null or compare with equals
     * before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Free-text message carried beside status; nothing here interprets it.
     */
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Uses "dealer_name" where LoginDetails uses "dealerName", so the same JSON does not fill the
     * dealer name in both classes.
     */
    @SerializedName("dealer_name")
    @Expose
    private String dealerName;
    @SerializedName("dealer_id")
    @Expose
    private String dealerId;
    @SerializedName("mobno")
    @Expose
    private String mobno;
    @SerializedName("account_type_id")
    @Expose
    private String accountTypeId;
    @SerializedName("account_title")
    @Expose
    private String accountTitle;
    @SerializedName("pan_no")
    @Expose
    private String panNo;
    /**
     * The key is lowercase "sapid" with no separator, unlike the snake_case keys around it.
     */
    @SerializedName("sapid")
    @Expose
    private String sapid;
    @SerializedName("gst_no")
    @Expose
    private String gstNo;
    @SerializedName("store_image")
    @Expose
    private String storeImage;
    @SerializedName("trade_lic")
    @Expose
    private String tradeLic;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("district_id")
    @Expose
    private String districtId;
    @SerializedName("district_name")
    @Expose
    private String districtName;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    /**
     * Same "state_id" key as in LoginDetails, so both classes read the state identifier from that
     * key into a String.
     */
    @SerializedName("state_id")
    @Expose
    private String stateId;
    /**
     * Held as a String, so values with leading zeros keep them; parsing to a number would drop
     * them.
     */
    @SerializedName("pin_no")
    @Expose
    private String pinNo;
    @SerializedName("city")
    @Expose
    private String city;

    /**
     * Leaves all twenty fields null; Gson can use it before filling fields from the JSON.
     */
    public ProfileModel() {
    }

    /**
     * Parameters follow field declaration order; nineteen of the twenty are Strings, so a
     * misordered call compiles and silently stores values in the wrong fields. For example,
     * swapping the stateName and stateId arguments makes getStateId return the state name.
     */
    public ProfileModel(String serviceName, Integer status, String msg, String dealerName, String dealerId, String mobno, String accountTypeId, String accountTitle, String panNo, String sapid, String gstNo, String storeImage, String tradeLic, String profileImage, String districtId, String districtName, String stateName, String stateId, String pinNo, String city) {
        this.serviceName = serviceName;
        this.status = status;
        this.msg = msg;
        this.dealerName = dealerName;
        this.dealerId = dealerId;
        this.mobno = mobno;
        this.accountTypeId = accountTypeId;
        this.accountTitle = accountTitle;
        this.panNo = panNo;
        this.sapid = sapid;
        this.gstNo = gstNo;
        this.storeImage = storeImage;
        this.tradeLic = tradeLic;
        this.profileImage = profileImage;
        this.districtId = districtId;
        this.districtName = districtName;
        this.stateName = stateName;
        this.stateId = stateId;
        this.pinNo = pinNo;
        this.city = city;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getMobno() {
        return mobno;
    }

    public void setMobno(String mobno) {
        this.mobno = mobno;
    }

    public String getAccountTypeId() {
        return accountTypeId;
    }

    public void setAccountTypeId(String accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    public String getAccountTitle() {
        return accountTitle;
    }

    public void setAccountTitle(String accountTitle) {
        this.accountTitle = accountTitle;
    }

    public String getPanNo() {
        return panNo;
    }

    public void setPanNo(String panNo) {
        this.panNo = panNo;
    }

    public String getSapid() {
        return sapid;
    }

    public void setSapid(String sapid) {
        this.sapid = sapid;
    }

    public String getGstNo() {
        return gstNo;
    }

    public void setGstNo(String gstNo) {
        this.gstNo = gstNo;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    public String getTradeLic() {
        return tradeLic;
    }

    public void setTradeLic(String tradeLic) {
        this.tradeLic = tradeLic;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getPinNo() {
        return pinNo;
    }

    public void setPinNo(String pinNo) {
        this.pinNo = pinNo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

}
