// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.components;

/** The chart's description label; the app only switches it off. */
public class Description {

    private boolean enabled = true;

    /** Shows or hides the description. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the description is shown (read by the chart). */
    public boolean isEnabled() {
        return enabled;
    }
}
