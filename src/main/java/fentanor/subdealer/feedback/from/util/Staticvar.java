package fentanor.subdealer.feedback.from.util;

import java.util.ArrayList;

import fentanor.subdealer.feedback.from.BuildConfig;

/** Values shared between screens: what the pager and the video screen show, and the app version. */
public class Staticvar {
    public static String ff = "";
    public static ArrayList<String> listimage = new ArrayList<>();
    public static ArrayList<String> listimageprice = new ArrayList<>();
    /**
     * Read from BuildConfig when the class loads, so they always match the build.
     */
    public static String versionName = BuildConfig.VERSION_NAME;
    public static int versionCode = BuildConfig.VERSION_CODE;
}
