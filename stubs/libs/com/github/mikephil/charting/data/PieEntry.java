// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.data;

/** One slice and its value; the label is not drawn here. */
public class PieEntry {

    private final float value;

    public PieEntry(float value, String label) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
