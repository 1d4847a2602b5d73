// Stand-in for MPAndroidChart (com.github.mikephil.charting): holds only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * A pie / donut chart drawn with plain Canvas calls: one arc per entry, proportional to its value
 * (entries that are not finite or not positive are left out), coloured from the data set, with
 * value labels, an optional hole with centre text, and a legend placed as the Legend asks.
 */
public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();

    private PieData data;
    private CharSequence centerText = "";
    private Typeface centerTextTypeface;
    private float centerTextSizeSp = 12f;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF outer = new RectF();
    private final RectF inner = new RectF();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        holePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        legendPaint.setColor(Color.BLACK);
        centerPaint.setColor(Color.BLACK);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Centre text size in sp. */
    public void setCenterTextSize(float sizeSp) {
        centerTextSizeSp = sizeSp;
        invalidate();
    }

    /** Hole radius as a percentage of the pie radius (0 = full pie). */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = clampPercent(percent);
        invalidate();
    }

    /** Radius of the half-transparent ring around the hole, as a percentage of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = clampPercent(percent);
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    private static float clampPercent(float p) {
        if (Float.isNaN(p)) {
            return 0f;
        }
        return Math.max(0f, Math.min(100f, p));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private float sp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    private static boolean usable(float v) {
        return !Float.isNaN(v) && !Float.isInfinite(v) && v > 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data == null ? null : data.getDataSet();
        if (set == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        List<PieEntry> entries = set.getEntries();

        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        drawLegend(canvas, area, set, entries); // shrinks area when the legend sits outside

        float total = 0f;
        int visible = 0;
        for (PieEntry e : entries) {
            if (e != null && usable(e.getValue())) {
                total += e.getValue();
                visible++;
            }
        }

        float radius = Math.min(area.width(), area.height()) / 2f - dp(4);
        if (radius <= 0) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        float holeR = radius * holeRadiusPercent / 100f;
        outer.set(cx - radius, cy - radius, cx + radius, cy + radius);
        inner.set(cx - holeR, cy - holeR, cx + holeR, cy + holeR);

        if (visible > 0 && total > 0f) {
            float gapDeg = visible > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
            float angle = 270f; // first slice starts at 12 o'clock, going clockwise
            valuePaint.setColor(set.getValueTextColor());
            valuePaint.setTextSize(sp(set.getValueTextSize()));
            valuePaint.setTypeface(data.getValueTypeface());
            for (int i = 0; i < entries.size(); i++) {
                PieEntry e = entries.get(i);
                if (e == null || !usable(e.getValue())) {
                    continue;
                }
                float sweep = 360f * e.getValue() / total;
                float drawSweep = sweep - gapDeg;
                if (drawSweep > 0f) {
                    slicePaint.setColor(set.getColor(i));
                    drawSlice(canvas, cx, cy, radius, holeR, angle + gapDeg / 2f, drawSweep);
                }
                // value label in the middle of the ring
                double mid = Math.toRadians(angle + sweep / 2f);
                float labelR = holeR > 0 ? (radius + holeR) / 2f : radius * 0.6f;
                float lx = cx + (float) (labelR * Math.cos(mid));
                float ly = cy + (float) (labelR * Math.sin(mid))
                        - (valuePaint.descent() + valuePaint.ascent()) / 2f;
                canvas.drawText(formatValue(e.getValue()), lx, ly, valuePaint);
                angle += sweep;
            }
        }

        if (holeR > 0f) {
            float transR = radius * transparentCircleRadiusPercent / 100f;
            if (transR > holeR) {
                holePaint.setColor(Color.argb(105, 255, 255, 255));
                canvas.drawCircle(cx, cy, transR, holePaint);
            }
            holePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeR, holePaint);
            drawCenterText(canvas, cx, cy, holeR);
        }
    }

    private void drawSlice(Canvas canvas, float cx, float cy, float radius, float holeR,
                           float start, float sweep) {
        path.reset();
        if (sweep >= 359.99f) {
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            if (holeR > 0f) {
                path.addCircle(cx, cy, holeR, Path.Direction.CCW);
            }
        } else if (holeR > 0f) {
            path.setFillType(Path.FillType.WINDING);
            path.arcTo(outer, start, sweep, true);
            path.arcTo(inner, start + sweep, -sweep, false);
            path.close();
        } else {
            path.setFillType(Path.FillType.WINDING);
            path.moveTo(cx, cy);
            path.arcTo(outer, start, sweep, false);
            path.close();
        }
        canvas.drawPath(path, slicePaint);
    }

    private void drawCenterText(Canvas canvas, float cx, float cy, float holeR) {
        if (centerText == null || centerText.length() == 0) {
            return;
        }
        int width = (int) (holeR * 2f * 0.85f);
        if (width <= 0) {
            return;
        }
        centerPaint.setTextSize(sp(centerTextSizeSp));
        centerPaint.setTypeface(centerTextTypeface);
        StaticLayout layout = StaticLayout.Builder
                .obtain(centerText, 0, centerText.length(), centerPaint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build();
        canvas.save();
        canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private static String formatValue(float v) {
        if (v == Math.rint(v)) {
            return String.valueOf((long) v);
        }
        return String.format(java.util.Locale.US, "%.1f", v);
    }

    /** Draws one colour box + label per entry; when drawn outside, takes its room out of area. */
    private void drawLegend(Canvas canvas, RectF area, PieDataSet set, List<PieEntry> entries) {
        if (entries.isEmpty()) {
            return;
        }
        legendPaint.setTextSize(sp(11));
        float form = dp(8);
        float formGap = dp(4);
        float itemGap = dp(8);
        Paint.FontMetrics fm = legendPaint.getFontMetrics();
        float lineH = Math.max(form, fm.descent - fm.ascent) + dp(3);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;

        float[] itemW = new float[entries.size()];
        float maxW = 0f;
        float sumW = 0f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            String label = e == null || e.getLabel() == null ? "" : e.getLabel();
            itemW[i] = form + formGap + legendPaint.measureText(label);
            maxW = Math.max(maxW, itemW[i]);
            sumW += itemW[i] + (i > 0 ? itemGap : 0f);
        }
        float boxW = Math.min(vertical ? maxW : sumW, area.width());
        float boxH = vertical ? lineH * entries.size() : lineH;

        float x;
        switch (legend.getHorizontalAlignment()) {
            case LEFT: x = area.left; break;
            case RIGHT: x = area.right - boxW; break;
            default: x = area.centerX() - boxW / 2f; break;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP: y = area.top; break;
            case BOTTOM: y = area.bottom - boxH; break;
            default: y = area.centerY() - boxH / 2f; break;
        }

        float cursorX = x;
        float cursorY = y;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            String label = e == null || e.getLabel() == null ? "" : e.getLabel();
            float midY = cursorY + lineH / 2f;
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(cursorX, midY - form / 2f, cursorX + form, midY + form / 2f, slicePaint);
            canvas.drawText(label, cursorX + form + formGap,
                    midY - (fm.ascent + fm.descent) / 2f, legendPaint);
            if (vertical) {
                cursorY += lineH;
            } else {
                cursorX += itemW[i] + itemGap;
            }
        }

        if (legend.isDrawInsideEnabled()) {
            return;
        }
        float margin = dp(4);
        if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            area.right -= boxW + margin;
        } else if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
            area.left += boxW + margin;
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            area.top += boxH + margin;
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
            area.bottom -= boxH + margin;
        }
    }
}
