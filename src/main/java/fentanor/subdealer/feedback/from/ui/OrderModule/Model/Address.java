/*
 * Carries one delivery address as Gson reads it from JSON. Each private String field is filled
 * from the key named in its @SerializedName, and the getters are the only way to read the values,
 * since the class has no setters or constructor. A key missing from the JSON leaves its field
 * null, so any getter may return null.
 */
package fentanor.subdealer.feedback.from.ui.OrderModule.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One delivery address of order_delivery_addr_list.php. Keys are snake_case, the same names
 * add_delivery_address.php takes as form fields. Serializable so it can be handed on from
 * AddressCallback.edit like the other OrderModule models.
 */
public class Address implements Serializable {

    @SerializedName("address_id")
    @Expose
    private String addressId;
    @SerializedName("address_type")
    @Expose
    private String addressType;
    @SerializedName("address_line1")
    @Expose
    private String addressLine1;
    @SerializedName("address_line2")
    @Expose
    private String addressLine2;
    @SerializedName("city")
    @Expose
    private String city;
    /**
     * Kept as a String, so Gson reads either a quoted value or a bare JSON number into it as text.
     */
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("district_id")
    @Expose
    private String districtId;
    @SerializedName("district_title")
    @Expose
    private String districtTitle;

    public String getAddressId() {
        return addressId;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getPin() {
        return pin;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictTitle() {
        return districtTitle;
    }
}
