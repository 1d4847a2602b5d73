package fentanor.subdealer.feedback.from.Model.giftpopmodel;

/**
 * One element of GiftPopModelDetail's "item_details" list. No code in the tree reads any member
 * of it yet (its reader, GiftPopListAdapter, is not in the sources), so it declares no fields;
 * Gson ignores the keys of each item until fields are added here.
 */
public class GiftPopModelItem {

    /**
     * No args constructor for use in serialization
     */
    public GiftPopModelItem() {
    }

}
