package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ads.InterstitialAdManager;
import app.ads.RewardedAdManager;
import app.currency.data.CurrencyRepository;
import app.state.RateCache;

import com.alrilia.currencyconverter.activity.MainActivity;
import com.alrilia.currencyconverter.activity.SplashScreenActivity;
import com.alrilia.currencyconverter.activity.VipActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import ratesserver.RatesServer;

/** Test helpers: the rates stub, waiting for background work, and what a screen shows. */
public final class Screens {
    private static final ThreadPoolExecutor POOL = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    private static RatesServer rates;
    private static String ratesUrl;

    /** Starts the rates stub once and points the app at it. */
    public static void startRates() throws Exception {
        if (rates == null) {
            rates = new RatesServer(Path.of("stubs/ratesserver/eur-rates.csv"));
            ratesUrl = rates.start(0);
        }
        System.setProperty("exchangerates.url", ratesUrl);
    }

    /** Points the app at a port where nothing listens. */
    public static void stopRates() {
        System.setProperty("exchangerates.url", "http://127.0.0.1:9");
    }

    /**
     * A fresh install: clears what the app keeps in static fields, then starts the app from the
     * splash until the favourites are loaded, and opens the main screen as the splash leads to it,
     * after which the splash is destroyed.
     */
    public static MainActivity main() throws Exception {
        reset();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor(() -> RateCache.getInstance().rates != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash.destroy();
        advance(100);
        settle();
        return main;
    }

    /** Runs the main looper until no background task is running and nothing is left to do. */
    public static void settle() {
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = POOL.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) == 3);
    }

    /**
     * Lets the earlier test's background work end, and drops what it posted, so that it cannot
     * reach the static state of this one; then clears what the app keeps in static fields.
     */
    public static void reset() throws Exception {
        while (POOL.getActiveCount() > 0) sleep(20);
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        RateCache.instance = null;
        VipActivity.VipCompanion.setReturnToMain(false);
        for (Class<?> type : new Class<?>[] {CurrencyRepository.class, InterstitialAdManager.class, RewardedAdManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError("no " + type);
    }

    /** Runs the main looper, letting background threads post to it, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    /** Prints what the screen shows and writes its picture to target/screens/NAME.png. */
    public static void show(String name, View root) throws Exception {
        System.out.println(name + ": " + texts(root));
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, width, root.getMeasuredHeight());
            height = Math.max(1, root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
