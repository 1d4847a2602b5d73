package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the answer of subdealer_homepage_banner.php (ApiConfig.bannerService): a status
 * and the list of banners under "details", in the shape of NotificationModel.
 */
public class BannerModel {

    /**
     * Compared with 1 by DashBoardActivity; any other value leaves the banners it already shows
     * unchanged.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Stays null when "details" is absent, so callers must null-check before iterating.
     */
    @SerializedName("details")
    @Expose
    private List<BannerDetail> details = null;

    /**
     * Gson fills both fields by reflection, and there are no setters.
     */
    public Integer getStatus() {
        return status;
    }

    public List<BannerDetail> getDetails() {
        return details;
    }
}
