package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One district of district_list.php. AddAddress_act builds it by hand from the org.json row
 * (keys "district_id", "district_title") with the two-argument constructor.
 */
public class DistrictDetail implements Serializable {

    @SerializedName("district_id")
    @Expose
    private String districtId;
    @SerializedName("district_title")
    @Expose
    private String districtTitle;

    /**
     * No args constructor for use in serialization
     */
    public DistrictDetail() {
    }

    /**
     * Argument order is id first, then title, as AddAddress_act calls it.
     */
    public DistrictDetail(String districtId, String districtTitle) {
        this.districtId = districtId;
        this.districtTitle = districtTitle;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictTitle() {
        return districtTitle;
    }

    public void setDistrictTitle(String districtTitle) {
        this.districtTitle = districtTitle;
    }

}
