/*
 * A Robolectric test that follows the cold start from splash to VIP to main, with the rates server
 * running through Screens.startRates. Screens.advance moves time on by the given milliseconds, and
 * Screens.waitFor polls until background work meets a condition. Screens.show writes each screen
 * to a PNG. The test checks that the first start seeds five favourites in a fixed order, that the
 * splash hands off to VIP, and that closing VIP opens main with those five rows.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.state.RateCache;

import com.alrilia.currencyconverter.activity.MainActivity;
import com.alrilia.currencyconverter.activity.SplashScreenActivity;
import com.alrilia.currencyconverter.activity.VipActivity;
import com.alrilia.currencyconverter2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as the launcher does it: the splash, then the screen it leads to, each printed
 * with its texts and written as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startSeedsFavouritesAndReachesMainThroughVip() throws Exception {
        Screens.startRates();
        Screens.reset();
        // A MAIN intent with the LAUNCHER category gives the splash the same intent the home
        // screen sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        Screens.show("1-splash", splash.getWindow().getDecorView());
        assertTrue(Screens.texts(splash.getWindow().getDecorView()).contains("1.0"));

        // Seeding runs in the background, so the test waits until RateCache holds a list before
        // reading it. The order must be USD, EUR, CNY, CHF, RUB, with the Euro at index 1.
        Screens.waitFor(() -> RateCache.getInstance().rates != null);
        List<String> codes = new ArrayList<>();
        RateCache.getInstance().rates.forEach(m -> codes.add(m.getCurrencyCode()));
        assertEquals(List.of("USD", "EUR", "CNY", "CHF", "RUB"), codes);
        assertEquals("Euro", RateCache.getInstance().rates.get(1).getCurrencyName());

        // 2100 ms must be enough for the splash to finish itself and start VipActivity.
        // getNextStartedActivity only reads the intent Robolectric recorded. Screens.open then
        // builds that activity.
        Screens.advance(2100);
        assertTrue(splash.isFinishing());
        Intent toVip = shadowOf(splash).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), toVip.getComponent().getClassName());
        Activity vip = Screens.open(toVip);
        Screens.show("2-vip", vip.getWindow().getDecorView());

        // After another 3100 ms the close icon must be visible. Clicking it must start
        // MainActivity.
        Screens.advance(3100);
        View close = vip.findViewById(R.id.ic_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        Intent toMain = shadowOf(vip).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Activity main = Screens.open(toMain);
        // The home list fills asynchronously. The test waits for an adapter and five laid-out
        // children before taking the screenshot and checking the five currency names.
        Screens.advance(500);
        RecyclerView list = main.findViewById(R.id.home_list);
        Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 5);
        Screens.show("3-main", main.getWindow().getDecorView());
        assertTrue(Screens.texts(list).containsAll(List.of("US Dollar", "Euro", "Chinese Yuan", "Swiss Franc", "Russian Ruble")));
    }
}
