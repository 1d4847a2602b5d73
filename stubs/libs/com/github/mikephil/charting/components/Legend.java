// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.components;

/** The legend's placement settings; the legend itself is not drawn here. */
public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setDrawInside(boolean value) {
    }
}
