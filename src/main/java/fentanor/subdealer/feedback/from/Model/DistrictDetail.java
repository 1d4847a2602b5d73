package fentanor.subdealer.feedback.from.Model;

import java.io.Serializable;

/**
 * One district of district_list.php. AddAddress_act builds it by hand from the org.json row
 * (keys "district_id", "district_title") with the two-argument constructor.
 */
public class DistrictDetail implements Serializable {
    /**
     * Set only by the constructor and never changed, since there are no setters.
     */
    private String districtId;
    private String districtTitle;

    /**
     * Argument order is id first, then title, as AddAddress_act calls it.
     */
    public DistrictDetail(String districtId, String districtTitle) {
        this.districtId = districtId;
        this.districtTitle = districtTitle;
    }

    /**
     * Serializable, so a district can travel inside an Intent like StateDetail does.
     */
    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictTitle() {
        return districtTitle;
    }
}
