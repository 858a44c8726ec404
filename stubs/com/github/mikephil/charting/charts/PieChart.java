// STAND-IN for MPAndroidChart (not served here). Written from the callers in src/main/java:
// a plain View that keeps the data and settings it is given and draws the slices as plain arcs
// in the data set's colours (no labels, legend or animation). A tap selects the slice under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Keeps chart settings and draws the data set's entries as solid pie slices clockwise from the
 * top, and on a finger lift reports the slice under it. Unlike MPAndroidChart it draws no hole,
 * labels, legend or description, and with no data it draws nothing, where the library shows the
 * no-data text.
 */
public class PieChart extends View {
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private OnChartValueSelectedListener listener;
    private String noDataText = "";
    private String description = "";
    private boolean usePercentValues;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean rotationEnabled = true;
    private boolean drawSliceText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public void setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    /** No animation here: the chart is simply redrawn. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    private float total() {
        float sum = 0f;
        for (Entry e : data.getDataSet().getYVals()) {
            sum += e.getVal();
        }
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        float sum = total();
        if (sum <= 0f) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        List<Entry> entries = data.getDataSet().getYVals();
        List<Integer> colors = data.getDataSet().getColors();
        float start = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getVal() / sum;
            paint.setColor(colors.isEmpty() ? 0xFF888888 : colors.get(i % colors.size()));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }

    /** A tap on a slice reports it to the listener; a tap outside the chart clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selection happens on any finger lift. The slice is not drawn as highlighted, and a drag
        // never rotates the chart, both of which the library does.
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null || data == null || data.getDataSet() == null) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float sum = total();
        if (sum <= 0f || dx * dx + dy * dy > radius * radius) {
            listener.onNothingSelected();
            return true;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx)) - 270f;
        while (angle < 0f) {
            angle += 360f;
        }
        float start = 0f;
        for (Entry e : data.getDataSet().getYVals()) {
            float sweep = 360f * e.getVal() / sum;
            if (angle < start + sweep) {
                listener.onValueSelected(e, 0, new Highlight(e.getXIndex(), 0));
                return true;
            }
            start += sweep;
        }
        return true;
    }
}
