// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.utils;

/** Colour helpers used by the app's colour tables (util/Constants.java). */
public final class ColorTemplate {

    private ColorTemplate() {
    }

    /**
     * Parses "#rrggbb" (or "rrggbb"; "#aarrggbb" keeps its alpha) into an opaque ARGB colour int.
     *
     * @throws IllegalArgumentException if the text is not 6 or 8 hex digits
     */
    public static int rgb(String hex) {
        if (hex == null) {
            throw new IllegalArgumentException("colour is null");
        }
        String s = hex.trim();
        if (s.startsWith("#")) {
            s = s.substring(1);
        }
        if (s.length() != 6 && s.length() != 8) {
            throw new IllegalArgumentException("Unknown colour: " + hex);
        }
        long value;
        try {
            value = Long.parseLong(s, 16);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Unknown colour: " + hex, e);
        }
        if (s.length() == 6) {
            value |= 0xFF000000L;
        }
        return (int) value;
    }
}
