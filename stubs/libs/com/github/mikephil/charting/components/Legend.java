// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * Placement settings for the chart legend (one colour box plus label per slice). The chart reads
 * them back through the getters when it draws.
 */
public class Legend {

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside = false;

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        if (value != null) {
            verticalAlignment = value;
        }
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        if (value != null) {
            horizontalAlignment = value;
        }
    }

    public void setOrientation(LegendOrientation value) {
        if (value != null) {
            orientation = value;
        }
    }

    /** true draws the legend over the chart area; false keeps room for it beside the pie. */
    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }
}
