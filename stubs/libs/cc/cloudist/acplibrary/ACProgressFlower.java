// Stand-in for the ACProgressFlower library (cc.cloudist.acplibrary): holds only the members this app calls.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A small progress dialog: a rounded dark box with a spinning "flower" of petals. One petal at a
 * time is drawn in the theme colour and the others fade towards the fade colour. Show and dismiss
 * it like any Dialog.
 */
public class ACProgressFlower extends Dialog {

    private static final int PETALS = 12;
    private static final long STEP_MS = 80;

    private final int direction;
    private final int themeColor;
    private final int fadeColor;

    private ACProgressFlower(Builder b) {
        super(b.context);
        direction = b.direction;
        themeColor = b.themeColor;
        fadeColor = b.fadeColor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int size = (int) dp(getContext(), 80);
        FlowerView flower = new FlowerView(getContext());
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.argb(200, 0, 0, 0));
        box.setCornerRadius(dp(getContext(), 8));
        flower.setBackground(box);
        setContentView(flower, new ViewGroup.LayoutParams(size, size));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static float dp(Context c, float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    private static int blend(int from, int to, float t) {
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * t),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    /** Draws the petals; the lit petal moves one step every STEP_MS while the view is drawn. */
    private final class FlowerView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FlowerView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float outerR = Math.min(cx, cy) * 0.6f;
            float innerR = outerR * 0.45f;
            paint.setStrokeWidth(Math.max(1f, outerR * 0.18f));
            int lit = (int) ((SystemClock.uptimeMillis() / STEP_MS) % PETALS);
            if (direction < 0) {
                lit = PETALS - 1 - lit; // negative direction spins anticlockwise
            }
            for (int i = 0; i < PETALS; i++) {
                // distance behind the lit petal, in the direction of travel
                int behind = direction < 0 ? Math.floorMod(i - lit, PETALS) : Math.floorMod(lit - i, PETALS);
                paint.setColor(blend(themeColor, fadeColor, Math.min(1f, behind / (PETALS / 2f))));
                double a = Math.toRadians(i * 360.0 / PETALS - 90.0);
                float cos = (float) Math.cos(a);
                float sin = (float) Math.sin(a);
                canvas.drawLine(cx + innerR * cos, cy + innerR * sin, cx + outerR * cos, cy + outerR * sin, paint);
            }
            postInvalidateDelayed(STEP_MS); // no-op once the dialog's window is gone
        }
    }

    /** Collects the look of the dialog, then build() makes it. */
    public static class Builder {
        private final Context context;
        private int direction = 0;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        /** Spin direction: negative values spin anticlockwise, anything else clockwise. */
        public Builder direction(int direction) {
            this.direction = direction;
            return this;
        }

        /** Colour of the lit petal. */
        public Builder themeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** Colour the other petals fade to. */
        public Builder fadeColor(int color) {
            this.fadeColor = color;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
