package fentanor.subdealer.feedback.from.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One state of state_list.php. Serializable because the list travels to AddAddress_act as the
 * Intent extra "stateModel".
 */
public class StateDetail implements Serializable {

    /**
     * Gson fills the fields by reflection; a missing key leaves its field null.
     */
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("state_name")
    @Expose
    private String stateName;

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }
}
