/*
 * Maps one banner record between JSON and Java using Gson. @SerializedName gives each field's
 * exact JSON key. @Expose keeps the field included when Gson is built to skip unexposed fields.
 * All values are kept as strings, with getters and setters around them.
 */
package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerDetail {

    @SerializedName("banner_id")
    @Expose
    private String bannerId;
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    /**
     * The JSON key is d_status, while the accessors are named getDStatus and setDStatus.
     */
    @SerializedName("d_status")
    @Expose
    private String dStatus;
    /**
     * Key matching is case-sensitive, so the JSON must use this exact capitalisation for the value
     * to be filled.
     */
    @SerializedName("Order_no_subdealer")
    @Expose
    private String orderNoSubdealer;

    /**
     * A no-argument constructor lets Gson create instances directly. Any key missing from the JSON
     * leaves its field null.
     */
    public BannerDetail() {
    }

    public BannerDetail(String bannerId, String bannerImage, String dStatus, String orderNoSubdealer) {
        this.bannerId = bannerId;
        this.bannerImage = bannerImage;
        this.dStatus = dStatus;
        this.orderNoSubdealer = orderNoSubdealer;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getDStatus() {
        return dStatus;
    }

    public void setDStatus(String dStatus) {
        this.dStatus = dStatus;
    }

    public String getOrderNoSubdealer() {
        return orderNoSubdealer;
    }

    public void setOrderNoSubdealer(String orderNoSubdealer) {
        this.orderNoSubdealer = orderNoSubdealer;
    }

}
