// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie with their colours. The gap and value-text settings are not drawn here. */
public class PieDataSet {
    private final List<PieEntry> entries;
    private int[] colors = {0xFF8CEAFF};

    public PieDataSet(List<PieEntry> entries, String label) {
        // Unlike the library, this stub drops the label.
        this.entries = entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setSliceSpace(float space) {
    }

    public void setValueTextColor(int color) {
    }

    public void setValueTextSize(float size) {
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /** Slice i takes the colours in turn. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
