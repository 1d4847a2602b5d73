/*
 * Shared constants: key strings, most named PREFS_ and mostly equal to their own names, a default
 * time interval, three chart colour palettes built with MPAndroidChart's ColorTemplate, and a
 * preference file name and language key. Code elsewhere should refer to these constants rather
 * than retype the strings, because some values differ from the constant names.
 */
package fentanor.subdealer.feedback.from.util;

import com.github.mikephil.charting.utils.ColorTemplate;

public class Constants {
    public static final long DEFAULT_TIME_INTERVAL = 1000;
    public static final String PREFS_SUB_DEALER_LOGIN_STATUS = "PREFS_SUB_DEALER_LOGIN_STATUS";
    public static final String PREFS_SUB_DEALER_OTP = "PREFS_SUB_DEALER_OTP";
    public static final String PREFS_RESPONSIBLE_FOR_LIFTING = "PREFS_RESPONSIBLE_FOR_LIFTING";
    public static final String PREFS_SUB_DEALER_ID = "PREFS_SUB_DEALER_ID";
    public static final String PREFS_DESIGNATION = "PREFS_DESIGNATION";
    public static final String PREFS_SUB_DEALER_NAME = "PREFS_SUB_DEALER_NAME";
    public static final String PREFS_SUB_DEALER_MobileNo = "PREFS_SUB_DEALER_MobileNo";
    public static final String PREFS_SUB_DEALER_PROFILE_IMAGE = "PREFS_SUB_DEALER_PROFILE_IMAGE";
    public static final String PREFS_SUB_DEALER_TOKEN = "PREFS_SUB_DEALER_TOKEN";
    public static final String PREFS_SUB_DEALER_FCM_TOKEN = "PREFS_SUB_DEALER_FCM_TOKEN";
    public static final String PREFS_RETAIL_PASSWORD = "PREFS_RETAIL_PASSWORD";
    public static final String PREFS_RETAIL_USER_NAME = "PREFS_RETAIL_USER_NAME";
    public static final String PREFS_DEALER_FEEDBACK_ID = "PREFS_DEALER_FEEDBACK_ID";
    public static final String PREFS_DEALER_FEEDBACK_CLOSED_STATUS = "PREFS_DEALER_FEEDBACK_CLOSED_STATUS";
    public static final String PREFS_C_ACCOUNT_ID = "PREFS_C_ACCOUNT_ID";
    public static final String PREFS_C_ACCOUNT_NAME = "PREFS_C_ACCOUNT_NAME";
    public static final String PREFS_VERSION_PERSISTENT = "PREFS_VERSION_PERSISTENT";
    public static final String PREFS_SUB_DEALER_STATE_ID = "PREFS_SUB_DEALER_STATE_ID";

    /**
     * These values differ from their constant names. For example, PREFS_Sap holds "PREFS_sapid",
     * so a lookup by the constant's name would miss the stored entry.
     */
    public static final String PREFS_DEALER_MobileNo = "PREFS_DEALER_Mobno";
    public static final String PREFS_out = "PREFS_out";
    public static final String PREFS_Sap = "PREFS_sapid";
    public static final String PREFS_priceID = "PREFS_priceID";
    public static final String PREFS_SUB_DEALER_Image = "PREFS_SUB_DEALER_Image";
    public static final String PREFS_pricetype = "PREFS_pricetype";
    public static final String PREFS_DATE = "PREFS_DATE";


    public static final String PREFS_ONETIME_VIDEO_POPUP = "PREFS_ONETIME_VIDEO_POPUP";
    public static final String PREFS_ONETIME_LIFTING_POPUP = "PREFS_ONETIME_LIFTING_POPUP";


    /**
     * ColorTemplate.rgb parses each "#rrggbb" string into an int colour. The array reference is
     * final, but any code can still change its elements.
     */
    public static final int[] MATERIAL_COLORS = {
            ColorTemplate.rgb("#944ddb"), ColorTemplate.rgb("#3399fe"), ColorTemplate.rgb("#98cb00")

    };
    /**
     * The second and third entries here hold the same colour value.
     */
    public static final int[] MATERIAL_COLORS2 = {

            ColorTemplate.rgb("#98cb00"), ColorTemplate.rgb("#ff3300"), ColorTemplate.rgb("#ff3300")
    };
    public static final int[] MATERIAL_COLORS3 = {
            ColorTemplate.rgb("#944ddb"), ColorTemplate.rgb("#cda8f2"), ColorTemplate.rgb("#ff3300")
    };


    /**
     * Unlike the keys above, these two are not final, so any code can reassign them at runtime.
     */
    public static String PREF_NAME = "preference_data";
    public static String PREF_LANG = "current_language";
}
