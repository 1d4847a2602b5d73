// Stand-in for the ACProgressFlower library (cc.cloudist.acplibrary): holds only the members this app calls.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/** A progress dialog: a spinner in the theme colour on a box of the fade colour. Show and dismiss it like any Dialog. */
public class ACProgressFlower extends Dialog {
    private final int themeColor;
    private final int fadeColor;

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        themeColor = builder.themeColor;
        fadeColor = builder.fadeColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setIndeterminateTintList(ColorStateList.valueOf(themeColor));
        spinner.setBackgroundColor(fadeColor);
        setContentView(spinner);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Collects the look of the dialog, then build() makes it. */
    public static class Builder {
        private final Context context;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        /** The spin direction; the spinner here turns one way only. */
        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder fadeColor(int color) {
            fadeColor = color;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
