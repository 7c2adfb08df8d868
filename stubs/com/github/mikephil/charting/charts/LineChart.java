// Stand-in for MPAndroidChart (not served): a plain line chart that keeps the data set, axes and
// marker it is given, draws the line between the axis bounds, and shows the marker at the point
// nearest a tap.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws only the line and the marker: legend, description, axis labels, grid lines, circles,
 * values and cubic mode are kept but never rendered here, unlike MPAndroidChart.
 */
public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private IMarker marker;
    private Highlight highlight;
    private Entry highlighted;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean drawMarkers = true;
    private String noDataText = "No chart data available.";
    private int noDataTextColor;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {}

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * Ignored here, as are pinch zoom and the grid background, and the chart never zooms or pans,
     * whereas MPAndroidChart applies these settings.
     */
    public void setScaleEnabled(boolean enabled) {}

    public void setPinchZoom(boolean enabled) {}

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setDrawMarkers(boolean enabled) {
        drawMarkers = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    public Highlight getHighlight() {
        return highlight;
    }

    /** Draws at once: there is no animation here. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    private List<Entry> entries() {
        return data == null ? null : data.getDataSet().getValues();
    }

    private float xPixel(Entry e, List<Entry> values) {
        float last = values.get(values.size() - 1).getX();
        // x is scaled from 0 at the left edge to the last entry's x at the right, without the
        // library's axis bounds or offsets: x 5 of last x 10 in a 400 px view gives 200.
        return last == 0 ? 0 : e.getX() / last * getWidth();
    }

    private float yPixel(Entry e) {
        // The left axis minimum and maximum must both be set, since no y range is worked out from
        // the data here.
        float min = axisLeft.getAxisMinimum();
        float max = axisLeft.getAxisMaximum();
        return getHeight() - (e.getY() - min) / (max - min) * getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Entry> values = entries();
        if (values == null || values.isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(getResources().getDisplayMetrics().density * 14);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        Path path = new Path();
        for (int i = 0; i < values.size(); i++) {
            Entry e = values.get(i);
            if (i == 0) path.moveTo(xPixel(e, values), yPixel(e));
            else path.lineTo(xPixel(e, values), yPixel(e));
        }
        paint.setColor(data.getDataSet().getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        if (highlight != null && drawMarkers && marker != null) {
            marker.draw(canvas, xPixel(highlighted, values), yPixel(highlighted));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<Entry> values = entries();
        if (!touchEnabled || values == null || values.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = values.get(0);
            for (Entry e : values) {
                if (Math.abs(xPixel(e, values) - event.getX()) < Math.abs(xPixel(nearest, values) - event.getX())) {
                    nearest = e;
                }
            }
            highlighted = nearest;
            highlight = new Highlight(nearest.getX(), nearest.getY(), 0);
            if (marker != null) {
                marker.refreshContent(nearest, highlight);
            }
            invalidate();
        }
        return true;
    }
}
