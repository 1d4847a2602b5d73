package fentanor.subdealer.feedback.from.Model.giftpopmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of GiftPopModelDetail's "item_details" list: what GiftPopListAdapter shows of each
 * item of an acknowledgement.
 */
public class GiftPopModelItem {

    @SerializedName("item_name")
    @Expose
    private String itemName;
    @SerializedName("item_type")
    @Expose
    private String itemType;
    /**
     * Appended unchanged by GiftPopListAdapter: name "Cap", type "Gift", quantity "2" show as "Cap
     * (Gift) x 2".
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;

    public String getItemName() {
        return itemName;
    }

    public String getItemType() {
        return itemType;
    }

    public String getQuantity() {
        return quantity;
    }
}
