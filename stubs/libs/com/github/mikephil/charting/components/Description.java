// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description label, which this stand-in never draws; the app only switches it off. */
public class Description {
    public void setEnabled(boolean enabled) {
    }
}
