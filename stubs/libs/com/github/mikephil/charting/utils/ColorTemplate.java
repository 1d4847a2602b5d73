// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Colour helpers used by the app's colour tables (util/Constants.java). */
public final class ColorTemplate {
    private ColorTemplate() {
    }

    /** "#rrggbb" as an opaque colour. */
    public static int rgb(String hex) {
        return Color.parseColor(hex) | 0xFF000000;
    }
}
