// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The slices of a pie with their colours and value-text style. */
public class PieDataSet {

    private final List<PieEntry> entries;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private float sliceSpace = 0f;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 17f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<PieEntry>() : new ArrayList<>(entries);
        this.label = label;
    }

    /** Slice colours, used in turn (slice i gets colors[i % colors.length]). */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors.clone();
        }
    }

    /** Gap between neighbouring slices, in dp (clamped to 0..20). */
    public void setSliceSpace(float space) {
        sliceSpace = Math.max(0f, Math.min(20f, space));
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** Size of the value labels drawn on the slices, in sp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public List<PieEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    public String getLabel() {
        return label;
    }

    /** The colour for slice {@code index}. */
    public int getColor(int index) {
        return colors[Math.floorMod(index, colors.length)];
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
