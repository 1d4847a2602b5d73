// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** A pie with a hole: one slice per entry of its data, sized by value, with the centre text in the hole. */
public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private CharSequence centerText = "";
    private float holeRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
        invalidate();
    }

    public void setCenterTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** The transparent ring around the hole is not drawn here. */
    public void setTransparentCircleRadius(float percent) {
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart shows its no-data text
        // instead.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntries().size(); i++) {
            total += Math.max(0, set.getEntries().get(i).getValue());
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        RectF box = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        float angle = -90;
        for (int i = 0; total > 0 && i < set.getEntries().size(); i++) {
            float sweep = 360 * Math.max(0, set.getEntries().get(i).getValue()) / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(box.centerX(), box.centerY(), radius * holeRadius / 100, paint);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        // The centre text is drawn as one line with its baseline on the centre point, so it sits
        // above the middle, whereas MPAndroidChart centres it within the hole.
        canvas.drawText(centerText.toString(), box.centerX(), box.centerY(), paint);
    }
}
