// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

/** What a PieChart shows: one data set. */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /** Values are not drawn on the slices here. */
    public void setValueTypeface(Typeface typeface) {
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }
}
