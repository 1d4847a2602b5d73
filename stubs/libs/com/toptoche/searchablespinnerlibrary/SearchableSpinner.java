// Stand-in for the SearchableSpinner library (com.toptoche.searchablespinnerlibrary): holds only the members this app calls.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A plain Spinner. The app only uses inherited Spinner members (setAdapter,
 * setOnItemSelectedListener, getSelectedItem), so no search dialog is added here.
 */
public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
