// Stand-in for MPAndroidChart (not served): only the members the app calls.
package com.github.mikephil.charting.components;

public class AxisBase extends ComponentBase {
    /**
     * Unset bounds read as NaN here, not as a range that MPAndroidChart works out from the data.
     */
    private float axisMaximum = Float.NaN;
    private float axisMinimum = Float.NaN;
    private int labelCount = 6;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    public boolean drawLimitLinesBehindData = false;

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        drawLimitLinesBehindData = enabled;
    }
}
