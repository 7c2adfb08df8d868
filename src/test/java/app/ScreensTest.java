/*
 * Robolectric tests of the app's secondary screens and custom controls: language choice, VIP
 * purchase and sale, rating, policy page, push reminders, the calculator erase button and the
 * currency view. Each test drives real activities and views through the Screens helpers, running
 * the main looper with advance so posted delays fire, and checks preferences, started intents and
 * visible state. Static app state is cleared before every test by Screens.reset, and the default
 * time zone, which clockAt changes, is put back after it.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.ads.CurrencyPrefs;
import app.base.ui.config.RemoteConfigs;
import app.currency.data.CurrencyModel;
import app.currency.data.CurrencyRepository;

import com.alrilia.currencyconverter.activity.CloseAppRateApp;
import com.alrilia.currencyconverter.activity.MainActivity;
import com.alrilia.currencyconverter.activity.PolicyActivity;
import com.alrilia.currencyconverter.activity.SelectLanguage;
import com.alrilia.currencyconverter.activity.SplashScreenActivity;
import com.alrilia.currencyconverter.activity.VipActivity;
import com.alrilia.currencyconverter.customview.CurrencyConvertView;
import com.alrilia.currencyconverter.services.FirebaseMessageingService;
import com.alrilia.currencyconverter.services.ReminderActivity;
import com.alrilia.currencyconverter2.R;
import com.fenrotra.calcdialog.CalcEraseButton;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The other screens and controls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * Read when JUnit builds the test instance, before any test body runs, so it holds the time
     * zone the JVM started with.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Clears singletons left behind by an earlier test, so each test starts from a fresh
        // install.
        Screens.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // clockAt replaces the JVM-wide default zone, so it must be restored or later tests would
        // see a shifted clock.
        TimeZone.setDefault(zone);
    }

    /** Makes the local time the given hour and minute, through the default time zone. */
    private static void clockAt(int hour, int minute) {
        // Current UTC time in minutes since midnight.
        int now = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60;
        // Offset in minutes that turns the UTC time into the wanted local time, folded into
        // -720..719. Example: UTC 10:00 is 600 and a target of 16:15 is 975; (975 - 600 + 720) mod
        // 1440 = 1095, minus 720 gives +375, a zone of UTC+6:15.
        int offset = Math.floorMod(hour * 60 + minute - now + 720, 1440) - 720;
        TimeZone.setDefault(new SimpleTimeZone(offset * 60000, "test"));
    }

    @Test
    public void chosenLanguageIsAppliedOnLeavingAndMainRestarts() throws Exception {
        Screens.startRates();
        // The language screen is opened over a running main screen, so that its restart can be
        // observed.
        MainActivity main = Screens.main();
        Activity language = Screens.open(new Intent(main, SelectLanguage.class));
        RecyclerView nations = language.findViewById(R.id.rvNation);
        // Lets the list lay out its rows before they are counted or clicked.
        Screens.advance(100);
        assertEquals(10, nations.getAdapter().getItemCount());
        Screens.show("language", language.getWindow().getDecorView());
        // Row 1 holds Spanish; the choice is only applied when the screen is left.
        nations.getChildAt(1).performClick();
        language.onBackPressed();
        assertEquals("Español", CurrencyPrefs.Companion.getLanguage(context));
        assertEquals("es", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(language.isFinishing());
        Screens.advance(100);
        // After the delay the old main screen finishes and a new MainActivity is started in the
        // chosen language.
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        Activity restarted = Screens.open(restart);
        // Destroying the old main screen after the new one exists must not close the repository
        // the new one shares.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertEquals("the new screen's database stays open", 5, CurrencyRepository.Companion.getInstance(context).getAllCurrencies().size());

        Activity chinese = Screens.open(new Intent(restarted, SelectLanguage.class));
        Screens.advance(100);
        ((RecyclerView) chinese.findViewById(R.id.rvNation)).getChildAt(6).performClick();
        chinese.onBackPressed();
        assertEquals("zh", chinese.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Screens.advance(100);
        Activity inChinese = Screens.open(shadowOf(restarted).getNextStartedActivity());
        assertEquals("zh", inChinese.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Puts the JVM default locale back to English for the tests that follow, since the
        // switches above may have changed it.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void vipScreenShowsUpgradeOrSaleAndAPurchaseMakesVip() throws Exception {
        // Without a sale config the button offers a plain upgrade.
        VipActivity vip = (VipActivity) Screens.open(new Intent(context, VipActivity.class));
        assertEquals("Upgrade to VIP", ((TextView) vip.findViewById(R.id.btn_getvip)).getText().toString());
        vip.onBackPressed();
        // Back is ignored until the close icon appears, which the 3000 ms advance below brings
        // about.
        assertFalse("no leaving before the close icon shows", vip.isFinishing());
        Screens.advance(3000);
        assertEquals(View.VISIBLE, vip.findViewById(R.id.ic_close).getVisibility());
        // A subscription purchase sets both VIP and ad removal and sends the user to the main
        // screen.
        vip.onProductPurchased(vip.getString(R.string.ID_SUBSCRIPTION), null);
        assertTrue(CurrencyPrefs.Companion.isVip(context));
        assertTrue(CurrencyPrefs.Companion.isRemoveAds(context));
        assertEquals(MainActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        // A sale config whose date range holds the current date, with a price and percent; the
        // button text then carries that price.
        CurrencyPrefs.Companion.setConfigFirebase(context, "{\"enable\":\"true\",\"datefrom\":\"2020-01-01\",\"dateto\":\"2099-01-01\",\"price\":\"$9.99\",\"percent\":\"50\"}");
        VipActivity sale = (VipActivity) Screens.open(new Intent(context, VipActivity.class));
        assertEquals("Start now ($9.99)", ((TextView) sale.findViewById(R.id.btn_getvip)).getText().toString());
        // One second of ticks so the countdown has been written at least once.
        Screens.advance(1000);
        Screens.show("vip-sale", sale.getWindow().getDecorView());
        assertTrue(((TextView) sale.findViewById(R.id.tv_countdown)).getText().toString().matches("\\d+ days \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void rateScreenOpensTheStoreForFourStarsOrClosesLater() throws Exception {
        Activity rate = Robolectric.buildActivity(CloseAppRateApp.class).setup().get();
        Screens.show("rate", rate.getWindow().getDecorView());
        // The first star clicked decides: the later one-star click leaves the stored rating at 4.
        rate.findViewById(R.id.imgStar4Rate).performClick();
        rate.findViewById(R.id.imgStar1Rate).performClick();
        assertEquals(4, CurrencyPrefs.Companion.getRateApp(context));
        // After the delay a rating of four opens the store page for this package and closes the
        // screen.
        Screens.advance(500);
        assertEquals("market://details?id=" + context.getPackageName(), shadowOf(rate).getNextStartedActivity().getDataString());
        assertTrue(rate.isFinishing());
        Activity later = Robolectric.buildActivity(CloseAppRateApp.class).setup().get();
        // The cancel button closes the screen without rating.
        later.findViewById(R.id.btn_cancel_noti).performClick();
        assertTrue(later.isFinishing());
    }

    @Test
    public void policyShowsTheBundledPage() throws Exception {
        Activity policy = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        WebView web = policy.findViewById(R.id.webView);
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        // The bundled asset exists and is the policy text the web view loads.
        assertTrue(new String(context.getAssets().open("index.html").readAllBytes()).contains("Privacy policy"));
    }

    /**
     * Delivers an empty push to the messaging service and returns the activity it started, or null
     * when it started none.
     */
    private Intent push() {
        FirebaseMessageingService service = Robolectric.setupService(FirebaseMessageingService.class);
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pushOpensTheReminderInItsWindowsOnly() {
        // 16:15 lies outside the time the service opens the reminder.
        clockAt(16, 15);
        assertNull(push());
        // 16:03 lies inside it, so only the enabled flag decides the next two pushes.
        clockAt(16, 3);
        CurrencyPrefs.Companion.setReminderEnabled(context, false);
        assertNull(push());
        CurrencyPrefs.Companion.setReminderEnabled(context, true);
        assertEquals(ReminderActivity.class.getName(), push().getComponent().getClassName());
        // A second push right after the first opens nothing.
        assertNull("at most every 40 minutes", push());
    }

    @Test
    public void reminderContinuesFromTheSplashAndNotifiesUpdatesOnceADay() throws Exception {
        // A newer config version than the default of 1 restored below, which the reminder turns
        // into an update notification.
        RemoteConfigs.Companion.getInstance().getRemoteConfig().setDefaultsAsync(Map.of("config_version", 2L));
        clockAt(6, 30);
        try {
            Activity reminder = Robolectric.buildActivity(ReminderActivity.class).setup().get();
            NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The first reminder of the day posts exactly one notification.
            assertEquals(1, shadowOf(notifications).size());
            notifications.cancelAll();
            // The cancel button stays hidden until the 3000 ms delay has passed.
            assertEquals(View.INVISIBLE, reminder.findViewById(R.id.btn_cancel_noti).getVisibility());
            Screens.advance(3000);
            Screens.show("reminder", reminder.getWindow().getDecorView());
            assertEquals(View.VISIBLE, reminder.findViewById(R.id.btn_cancel_noti).getVisibility());
            reminder.findViewById(R.id.btn_letgo).performClick();
            Intent splash = shadowOf(reminder).getNextStartedActivity();
            assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
            // The splash is told not to run its login path, so the app continues from it.
            assertFalse(splash.getBooleanExtra("login", true));
            assertTrue(reminder.isFinishing());
            Robolectric.buildActivity(ReminderActivity.class).setup();
            // A second reminder on the same day posts no notification again.
            assertEquals(0, shadowOf(notifications).size());
        } finally {
            RemoteConfigs.Companion.getInstance().getRemoteConfig().setDefaultsAsync(Map.of("config_version", 1L));
        }
    }

    @Test
    public void eraseButtonErasesOnceThenRepeatsOrErasesAll() {
        // Index 0 counts single erases, index 1 counts erase-all calls.
        int[] erased = new int[2];
        // Hold delay 500 ms before repeating, then one repeat every 100 ms.
        CalcEraseButton button = new CalcEraseButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.calcEraseBtnHoldDelay, "500").addAttribute(R.attr.calcEraseBtnHoldSpeed, "100").build());
        button.setEraseListener(new CalcEraseButton.EraseListener() {
            public void onErase() { erased[0]++; }
            public void onEraseAll() { erased[1]++; }
        });
        button.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Pressing erases once at once.
        assertEquals(1, erased[0]);
        Screens.advance(500 + 250);
        // Over 750 ms: one erase when the 500 ms hold delay ends, then repeats at 600 and 700 ms,
        // so 1 + 1 + 2.
        assertEquals(1 + 1 + 2, erased[0]);
        button.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Screens.advance(1000);
        // Lifting the finger stops the repeats, so the count stays at 4 however long the looper
        // runs.
        assertEquals(4, erased[0]);

        button.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 0, 0, 0));
        Screens.advance(2000);
        // Down erases once (5) and the cancel stops the hold before the delay ends.
        assertEquals("a cancelled touch ends the hold", 5, erased[0]);

        // With erase-all on hold, the hold ends in one erase-all call instead of repeats.
        button.eraseAllOnHold = true;
        button.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        Screens.advance(2000);
        assertEquals(6, erased[0]);
        // The press itself still erases once (6), and the hold calls onEraseAll once.
        assertEquals(1, erased[1]);
    }

    @Test
    public void currencyViewShowsItsModelAndXmlAttributes() {
        // The hint text and colours come from XML attributes; cv_hideCard hides the amount card.
        CurrencyConvertView view = new CurrencyConvertView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cv_hintText, "0.00").addAttribute(R.attr.cv_hintTextColor, "#FF0000")
                .addAttribute(R.attr.cv_textColor, "#0000FF").addAttribute(R.attr.cv_hideCard, "true").build());
        // With no model set, the amount field shows the hint text.
        assertEquals("0.00", view.amountText.getText().toString());
        assertEquals(0xFFFF0000, view.currencyCode.getCurrentTextColor());
        assertEquals(0xFF0000FF, view.currencyName.getCurrentTextColor());
        assertEquals(View.GONE, view.amountCard.getVisibility());
        CurrencyModel model = new CurrencyModel();
        model.setCurrencyName("Euro");
        model.setSymbolNative("€");
        model.setFlagPath("flags/eur.png");
        model.setAmount("12");
        // setInfo copies name, native symbol and amount into the fields and keeps the model
        // itself.
        view.setInfo(model);
        assertEquals("Euro", view.currencyName.getText().toString());
        assertEquals("€", view.currencyCode.getText().toString());
        assertEquals("12", view.amountText.getText().toString());
        assertEquals(model, view.currencyInfo);
    }
}
