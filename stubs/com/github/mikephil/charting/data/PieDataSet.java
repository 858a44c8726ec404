// STAND-IN for MPAndroidChart (not served here). Written from the callers in src/main/java:
// the slices of a pie chart and how their values are shown; it keeps what it is given.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the slice entries and display settings exactly as given.
 */
public class PieDataSet {
    private final List<Entry> yVals;
    private final String label;
    private ValueFormatter valueFormatter;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private int valueTextColor;
    private float valueTextSize;

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float sliceSpace) {
        // Stored as given. The library converts slice space and value text size from dp to pixels.
        this.sliceSpace = sliceSpace;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
