// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

/** What a PieChart shows: one data set plus the typeface for its value labels. */
public class PieData {

    private final PieDataSet dataSet;
    private Typeface valueTypeface;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
