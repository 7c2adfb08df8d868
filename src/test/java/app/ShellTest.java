/*
 * Tests the main screen's shell: the pager kept in step with the bottom bar and drawer, the exit
 * panel with its rating stars, share and feedback intents, interstitial loading order and ad
 * removal, and ad consent. setUp starts the rates stub and each test starts a fresh install
 * through Screens.main; drawer choices are made through the navigation menu as a tap would.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ads.CurrencyPrefs;
import app.ads.InterstitialAdManager;

import com.alrilia.currencyconverter.activity.ExitSplashScreenActivity;
import com.alrilia.currencyconverter.activity.MainActivity;
import com.alrilia.currencyconverter2.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** The main screen's shell. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShellTest {

    @Before
    public void setUp() throws Exception {
        // Every test opens the main screen, which loads rates at startup.
        Screens.startRates();
    }

    /**
     * Picks a drawer item through its menu, which runs the same handler a tap does.
     */
    private static void drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void pagesAndMenusKeepInStepWithAnInterstitialEveryThirdChange() throws Exception {
        MainActivity main = Screens.main();
        ViewPager pager = main.findViewById(R.id.viewPager);
        BottomNavigationView bottom = main.findViewById(R.id.bottom_nav_view);
        // First page change; the bottom bar follows the pager.
        pager.setCurrentItem(1);
        assertTrue(bottom.getMenu().getItem(1).isChecked());
        drawer(main, R.id.nav_chart);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(bottom.getMenu().getItem(2).isChecked());
        // After two changes no interstitial has been asked for yet.
        assertNotEquals("Main_changepage", InterstitialAdManager.Companion.getInstance().getPosition());
        // The third change, from the bottom bar, moves the pager and marks an interstitial for
        // this place.
        bottom.setSelectedItemId(R.id.nav_setttings);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Main_changepage", InterstitialAdManager.Companion.getInstance().getPosition());
        drawer(main, R.id.nav_policy);
        assertEquals("com.alrilia.currencyconverter.activity.PolicyActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitDialogRatesCancelsAndQuits() throws Exception {
        MainActivity main = Screens.main();
        View panel = main.findViewById(R.id.lnDialogExitApp);
        main.onBackPressed();
        // The exit panel shows after an animation delay.
        Screens.advance(300);
        assertEquals(View.VISIBLE, panel.getVisibility());
        main.findViewById(R.id.tvCancelExitRateApp).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        main.onBackPressed();
        Screens.advance(300);
        // Two stars: the rating is stored and after the delay a chooser opens.
        main.findViewById(R.id.imgStar2Rate).performClick();
        assertEquals(2, CurrencyPrefs.Companion.getRateApp(main));
        Screens.show("exit", main.getWindow().getDecorView());
        Screens.advance(500);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // Five stars open the store page instead.
        main.findViewById(R.id.imgStar5Rate).performClick();
        Screens.advance(500);
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());

        // Yes closes the main screen and starts the exit splash.
        main.findViewById(R.id.tvYesExitRateApp).performClick();
        assertTrue(main.isFinishing());
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitSplashScreenActivity.class.getName(), exit.getComponent().getClassName());
        Activity splash = Screens.open(exit);
        // The exit splash finishes itself within two seconds.
        Screens.advance(2000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void shareAndFeedbackFromTheDrawer() throws Exception {
        MainActivity main = Screens.main();
        drawer(main, R.id.nav_share);
        // The started intent is a chooser; the shared text is on the intent it wraps.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(" https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        drawer(main, R.id.nav_feedback);
        // Feedback is a chooser around a mail intent carrying the address and app version.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App version: 1.0"));
    }

    @Test
    public void purchaseRemovesAdsAndNoAdLoadsAfter() throws Exception {
        MainActivity main = Screens.main();
        InterstitialAdManager ads = InterstitialAdManager.Companion.getInstance();
        // A value of 100 makes AdMob go first; its load fails in the test, so Facebook is tried
        // after it.
        CurrencyPrefs.Companion.setConfigPerGgFb(main, 100);
        ads.loadRandomAd(main);
        Screens.advance(100);
        assertEquals(1, ads.getAdMobInterstitial().getLoadCount());
        assertEquals("AdMob failed, so Facebook is tried", 1, ads.getFacebookAd().getLoadCount());
        // A value of -1 makes Facebook go first, with AdMob after it.
        CurrencyPrefs.Companion.setConfigPerGgFb(main, -1);
        ads.loadRandomAd(main);
        Screens.advance(100);
        assertEquals("Facebook first, then AdMob", 1, ads.getFacebookAd().getLoadCount());
        assertEquals(1, ads.getAdMobInterstitial().getLoadCount());

        // Buying ad removal stores the flag, after which loadRandomAd loads no Facebook ad.
        main.onProductPurchased(main.getString(R.string.ID_REMOVE_ADS), null);
        assertTrue(CurrencyPrefs.Companion.isRemoveAds(main));
        ads.loadRandomAd(main);
        Screens.advance(100);
        assertEquals(0, ads.getFacebookAd().getLoadCount());
    }

    @Test
    public void consentStatusChoosesTheAdLoading() throws Exception {
        // Read before startup so the status the main screen sets can be seen.
        ConsentInformation consent = ConsentInformation.getInstance(RuntimeEnvironment.getApplication());
        Screens.main();
        // Startup turns an unknown status into personalized and starts loading some interstitial.
        assertEquals("UNKNOWN leads to personalized ads", ConsentStatus.PERSONALIZED, consent.getConsentStatus());
        assertTrue(InterstitialAdManager.Companion.getInstance().getAdMobInterstitial() != null
                || InterstitialAdManager.Companion.getInstance().getFacebookAd() != null);
        // A status the user already gave is kept by a later startup.
        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.advance(100);
        assertEquals(ConsentStatus.NON_PERSONALIZED, consent.getConsentStatus());
    }
}
