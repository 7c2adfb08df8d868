/*
 * A Robolectric test of the chart page, run against the rates server. It checks the loaded
 * history, the left-axis bounds and the marker text shown on taps. It also checks that the year
 * range opens the VIP-or-video dialog without changing the data. Finally, while a week range is
 * still loading, the marker must keep showing the points already drawn.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.currency.data.ExchangeRateApi;
import app.currency.home.ChartFragment;
import app.dialog.VipOrVideoDialog;

import com.alrilia.currencyconverter.activity.MainActivity;
import com.alrilia.currencyconverter2.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

/** The Chart page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTest {

    /**
     * Sends a down and an up at the same instant, at height 10 and the given x, which the chart
     * treats as a tap on the point at that x. It returns the text of the marker's tvContent view.
     */
    private static String tap(LineChart chart, float x) {
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        return ((TextView) ((MarkerView) chart.getMarker()).findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void historyIsDrawnSortedWithItsTrueBounds() throws Exception {
        Screens.startRates();
        MainActivity main = Screens.main();
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // Page index 2 is the chart page. The test waits for data and for the loading panel to
        // hide, then advances 100 ms before reading points.
        LineChart chart = main.findViewById(R.id.currency_chart);
        View loading = main.findViewById(R.id.loading_dlg);
        Screens.waitFor(() -> chart.getData() != null && loading.getVisibility() == View.GONE);
        Screens.advance(100);
        List<Entry> points = chart.getData().getDataSet().getValues();
        assertTrue(points.size() > 55);
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. This starting
        // max therefore holds only because rates are positive.
        float max = Float.MIN_VALUE;
        float min = Float.MAX_VALUE;
        for (Entry e : points) {
            max = Math.max(max, e.getY());
            min = Math.min(min, e.getY());
        }
        // The left axis must be padded by 0.01 on each side of the data. For example, points from
        // 0.90 to 0.95 give an axis from 0.89 to 0.96. The highest point must also equal
        // ExchangeRateApi.getMaxRate.
        assertEquals(max + 0.01f, chart.getAxisLeft().getAxisMaximum(), 1e-4);
        assertEquals(min - 0.01f, chart.getAxisLeft().getAxisMinimum(), 1e-4);
        assertEquals(ExchangeRateApi.getMaxRate(), max, 1e-4);

        // Taps at x 0 and at the full width reach the first and last points. The marker reads as
        // the rate with four decimals, then " on ", then a two-digit year, a three-letter month, a
        // comma and the day.
        String first = tap(chart, 0);
        String last = tap(chart, chart.getWidth());
        assertTrue(first, first.matches("\\d+\\.\\d{4} on \\d\\d \\w{3}, \\d+"));
        SimpleDateFormat format = new SimpleDateFormat("yy MMM, d", Locale.ENGLISH);
        // Both dates are parsed with the same pattern. The first must come before the last, so the
        // history runs oldest to newest. The last marker's rate must equal the last point's value
        // formatted to four places.
        assertTrue(format.parse(first.split(" on ")[1]).before(format.parse(last.split(" on ")[1])));
        assertEquals(String.format("%.4f", points.get(points.size() - 1).getY()), last.split(" on ")[0]);
        assertEquals(View.GONE, main.findViewById(R.id.banner_limit).getVisibility());
        Screens.show("chart", main.getWindow().getDecorView());

        // The year button must open VipOrVideoDialog and leave the drawn points as they were.
        main.findViewById(R.id.btn_year).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipOrVideoDialog);
        assertEquals(points, chart.getData().getDataSet().getValues());
        Screens.page(main, ChartFragment.class);

        // settle lets pending work finish, so the pool's completed count is a stable baseline.
        // After the week button, the loop polls up to 2000 × 10 ms = 20 s for one more task to
        // complete. The loop sleeps on the test thread, so the tap that follows must still show
        // the first point's text.
        Screens.settle();
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long loaded = pool.getCompletedTaskCount();
        main.findViewById(R.id.btn_weeks).performClick();
        for (int i = 0; i < 2000 && pool.getCompletedTaskCount() == loaded; i++) Thread.sleep(10);
        assertEquals("while the week loads, the marker keeps to the drawn points", first, tap(chart, 0));
    }
}
