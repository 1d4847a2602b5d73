/*
 * Builds every server endpoint URL as a static string from one root. CRM_URL comes from the system
 * property "subdealer.server" when it is set, otherwise from the default shown. It is joined with
 * "subdealerapi/v1", and each endpoint then appends "/" and a script name. All fields are computed
 * once at class initialization in declaration order. Because they are public and not final, any
 * code can reassign one, but reassigning CRM_URL or base_url later does not rebuild the fields
 * derived from them.
 */
package fentanor.subdealer.feedback.from.util;

public class CommonUrlLocation {
    // The server root is a setting (system property "subdealer.server"), so a run can point the app at another server.
    public static String CRM_URL = System.getProperty("subdealer.server", "https://203.0.113.10/");
    /**
     * No separator is added between the root and this path, so the root must end with "/", as the
     * default does. base_url then ends in "subdealerapi/v1" with no trailing slash.
     */
    public static String CRM_prod = "subdealerapi/v1";
    public static String base_url = (CRM_URL + CRM_prod);
    /**
     * BASE_URL is base_url with a trailing slash, for callers that append a script name directly.
     */
    public static String BASE_URL = base_url + "/";

    public static String login_otp_url = (base_url + "/" + "loginotp.php");
    public static String auth_url = (base_url + "/" + "auth_new_sub.php");
    public static String signup_url = (base_url + "/" + "signup.php");
    public static String update_mobile_number_url = (base_url + "/" + "update_mobile_request.php");

    public static String getmobno = (base_url + "/" + "getmobno.php");
    public static String feedback_reason_url = (base_url + "/" + "feedback_category.php");
    public static String dealerbrandingtype_url = (base_url + "/" + "dealerbrandingtype.php");
    public static String itemlist_url = (base_url + "/" + "dealer_pricing_V1.php");
    public static String delaer_feedback_url_V3 = (base_url + "/" + "feedback_add.php");
    public static String feedback_list_url = (base_url + "/" + "feedback_list_new.php");
    public static String dispatchdetails_url = (base_url + "/" + "dispatchdetails.php");
    /**
     * Project approval uses two scripts: projectforapproval.php here and projectforapproval_v2.php
     * in refer_projectforapproval.
     */
    public static String approvelifting_url = (base_url + "/" + "approve_lifting.php");
    public static String approvelifting_list_url = (base_url + "/" + "projectforapproval.php");

    // DashBoard URls
    public static String outstanding_url = (base_url + "/" + "outstanding.php");
    public static String ledger_url = (base_url + "/" + "dealer_ledger.php");
    public static String schemes_url = (base_url + "/" + "schemes.php");

    public static String price_url = (base_url + "/" + "price_details_v1.php");

    public static String pop_pi = (base_url + "/" + "pop_pi_v2.php");
    public static String bar_url = (base_url + "/" + "dealer_barchart.php");
    public static String payment_url = (base_url + "/" + "payment.php");

    // Chat activity
    public static String dealerfeeback_chat_url = (base_url + "/" + "feedback_chats.php");
    public static String dealer_silverscheme = (base_url + "/" + "silver_scheme.php");
    public static String dealer_chat_reply_url = (base_url + "/" + "feedback_chat_reply.php");
    public static String dealer_close_reason_url = (base_url + "/" + "feedback_close_reasons.php");
    public static String dealer_close_url = (base_url + "/" + "feedback_close.php");



    /**
     * The order endpoints below cover adding, listing, deleting and approving receipt of orders,
     * each as its own script.
     */
    public static String add_order_url = (base_url + "/" + "add_order_v1.php");
    public static String order_list_url = (base_url + "/" + "order_list.php");

    public static String state_list = (base_url + "/" + "state_list.php");
    public static String district_list = (base_url + "/" + "district_list.php");
    public static String order_delivery_address_list = (base_url + "/" + "order_delivery_addr_list.php");
    public static String add_delivery_address = (base_url + "/" + "add_delivery_address.php");

    public static String edit_delivery_address = (base_url + "/" + "update_delivery_address.php");
    public static String delete_delivery_address = (base_url + "/" + "delete_delivery_address.php");
    public static String delete_order = (base_url + "/" + "delete_order.php");
    public static String receive_order = (base_url + "/" + "approve_receive_order.php");

    public static String profile_list_url = (base_url + "/" + "profile_info.php");
    public static String profile_update_url = (base_url + "/" +   "profile_edit.php");
    public static String dealer_taggedprojects = (base_url + "/" + "projectlist_V2.php");

    public static String tagProjectlifting_url = (base_url + "/" + "addlifting_v2.php");
    public static String refer_projectforapproval = (base_url + "/" + "projectforapproval_v2.php");



    //Consumer Add Order
    public static String consumer_order_listing_url = (base_url + "/" + "consumer_order_list.php");
    public static String approve_delete_consumer_purchase = (base_url + "/" + "approve_consumer_order.php");

    //Gift Pop
    public static String gift_pop_ack_approval = (base_url + "/" + "gift_pop_ack_approval.php");

    /**
     * This URL appends directly to BASE_URL, which already ends in "/", so it has the same form as
     * the endpoints built from base_url.
     */
    public static String notification_read =BASE_URL+"notification_read.php";

}
