/*
 * Runs the converter's main screen: a ViewPager kept in step with a bottom navigation bar, a side
 * drawer, a rating row and an exit dialog, plus billing, ad consent and ad loading. onCreate wires
 * these in a fixed order and takes a database reference that onDestroy hands back, along with the
 * billing connection and the language receiver. Menu taps move the pager, and onPageSelected alone
 * keeps the bottom bar's checked item and an interstitial counter current. Billing callbacks open
 * the purchase gate and store the remove-ads flag in CurrencyPrefs, while the consent form's
 * result either starts that purchase or sets the consent status and reloads interstitials. A
 * broadcast with the language-change action restarts the activity.
 */
package com.alrilia.currencyconverter.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.BillingProcessor.IBillingHandler
import com.anjlab.android.iab.v3.TransactionDetails
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.alrilia.currencyconverter2.R
import java.net.MalformedURLException
import java.net.URL
import app.base.BaseActivity
import app.consent.ConsentListener
import app.consent.RatingStarOneListener
import app.consent.RatingStarTwoListener
import app.consent.RatingStarThreeListener
import app.consent.RatingStarFourListener
import app.consent.RatingStarFiveListener
import app.currency.home.HomePagerAdapter
import app.currency.data.CurrencyRepository
import app.ads.AppHelper
import app.currency.converter.util.DepthPageTransformer
import app.mobile.ads.core.display.helper.NativeAds
import app.ads.InterstitialAdManager
import app.ads.RewardedAdManager
import app.ads.CurrencyPrefs
import app.ads.StatusBarHelper

class MainActivity : BaseActivity(),
    NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener,
    IBillingHandler {

    /**
     * Kept as a field so the form's own listener can show it once loading finishes; it is null
     * until showConsentForm runs.
     */
    var consentForm: ConsentForm? = null
    private var billingProcessor: BillingProcessor? = null
    /**
     * Set only by onBillingInitialized, because initialize() completes through that callback
     * rather than on return; launchRemoveAdsPurchase refuses to start a purchase while this is
     * false.
     */
    private var billingReady = false
    var enabled = true
    /**
     * Bottom navigation item checked most recently by onPageSelected; it is null until the first
     * page change, when item 0 is unchecked instead.
     */
    private var selectedMenuItem: MenuItem? = null
    lateinit var viewPager: ViewPager
    /**
     * Counts page selections toward the next interstitial rather than holding the pager's
     * position; it cycles through 0, 1 and 2 and is reset to 0 on reaching 3.
     */
    var currentPage = 0
    /**
     * Assigned in onCreate before anything reads them, since updateRatingStars and the listener
     * wiring dereference all five with !!.
     */
    private var ratingStar1: ImageView? = null
    private var ratingStar2: ImageView? = null
    private var ratingStar3: ImageView? = null
    private var ratingStar4: ImageView? = null
    private var ratingStar5: ImageView? = null

    /**
     * Listens for the action from getLanguageChangeAction; onCreate registers it and onDestroy
     * unregisters it.
     */
    private val languageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            applyLocale()
            // The restart intent is built before finishing, so a fresh instance replaces this one
            // and inflates its layout again.
            val refresh = Intent(this@MainActivity, MainActivity::class.java)
            finish()
            startActivity(refresh)
            InterstitialAdManager.getInstance().showInterstitial(this@MainActivity, "changeLanguage")
        }
    }

    override fun onPurchaseHistoryRestored() {
        AppHelper.logEvent(applicationContext, "main_purchase_history_restored")
        CurrencyPrefs.setRemoveAds(applicationContext, false)
    }

    /**
     * Billing finishes setting up asynchronously after initialize() in onCreate, and this is the
     * only place that opens the purchase gate.
     */
    override fun onBillingInitialized() { billingReady = true }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The billing library gets the first look at every result, and only results it does not
        // handle reach the default implementation.
        if (!billingProcessor!!.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Pairs with onCreate: the receiver registered there and the database reference taken there
     * are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingProcessor!!.release()
        unregisterReceiver(languageReceiver)
        CurrencyRepository.getInstance(applicationContext).database?.close()
    }


    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // An open drawer takes priority, so back only closes it and goes no further.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            val dialogExit = findViewById<LinearLayout>(R.id.lnDialogExitApp)
            // The exit dialog opens only from the hidden state; while it is showing, back does
            // nothing here, and super is never called, so back alone does not finish the activity.
            if (dialogExit.visibility == View.GONE) {
                AppHelper.logEvent(applicationContext, "main_open_qiut_app_dialog")
                // The dialog and its rating panel appear 300 ms later on this thread's looper,
                // while the interstitial request below is made right away.
                Handler().postDelayed(Runnable {
                    val lnDialogExitApp = findViewById<LinearLayout>(R.id.lnDialogExitApp)
                    lnDialogExitApp.visibility = View.VISIBLE
                    val lnRateApp = findViewById<LinearLayout>(R.id.lnRateApp)
                    lnRateApp.visibility = View.VISIBLE
                }, 300)
                InterstitialAdManager.getInstance().showInterstitial(applicationContext, "MainActivity_exit")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        StatusBarHelper.setStatusBarColor(this, R.color.colorPrimary)

        val repo = CurrencyRepository.getInstance(applicationContext)
        // Takes a reference to the shared repository's writable database for the life of this
        // activity; onDestroy releases it, so the database stays open for the screens that hold one.
        repo.database = repo.dbHelper.writableDatabase.apply { acquireReference() }

        // Must be assigned before setupNavigation runs, because that method configures this
        // lateinit pager.
        viewPager = findViewById(R.id.viewPager)

        // The stars are looked up before updateRatingStars, which dereferences all five with !!.
        ratingStar1 = findViewById(R.id.imgStar1Rate)
        ratingStar2 = findViewById(R.id.imgStar2Rate)
        ratingStar3 = findViewById(R.id.imgStar3Rate)
        ratingStar4 = findViewById(R.id.imgStar4Rate)
        ratingStar5 = findViewById(R.id.imgStar5Rate)
        updateRatingStars()

        ratingStar1!!.setOnClickListener(RatingStarOneListener(this))
        ratingStar2!!.setOnClickListener(RatingStarTwoListener(this))
        ratingStar3!!.setOnClickListener(RatingStarThreeListener(this))
        ratingStar4!!.setOnClickListener(RatingStarFourListener(this))
        ratingStar5!!.setOnClickListener(RatingStarFiveListener(this))

        // All five stars share one touch listener; an exception skips the stars after the failing
        // one, but onCreate carries on.
        try {
            ratingStar1!!.setOnTouchListener(touchListener)
            ratingStar2!!.setOnTouchListener(touchListener)
            ratingStar3!!.setOnTouchListener(touchListener)
            ratingStar4!!.setOnTouchListener(touchListener)
            ratingStar5!!.setOnTouchListener(touchListener)
        } catch (e: Exception) { e.printStackTrace() }

        // Starting hidden is what lets the first back press open the dialog, since onBackPressed
        // acts only on the GONE state.
        val dialogExit = findViewById<LinearLayout>(R.id.lnDialogExitApp)
        dialogExit.visibility = View.GONE
        // The dialog container and its two buttons share one listener class, told apart by the
        // codes 0, 1 and 2.
        findViewById<LinearLayout>(R.id.lnDialogExitApp).setOnClickListener(ExitDialogClickListener(0, this))
        // Gives the content area a listener that does nothing, so a tap on it is consumed by that
        // view.
        findViewById<LinearLayout>(R.id.llContentExit).setOnClickListener(app.consent.NoOpClickListener)
        findViewById<Button>(R.id.tvCancelExitRateApp).setOnClickListener(ExitDialogClickListener(1, this))
        findViewById<Button>(R.id.tvYesExitRateApp).setOnClickListener(ExitDialogClickListener(2, this))

        // The exit dialog's native ad is loaded here, before the dialog is ever shown, and a
        // failure only prints the stack trace.
        try { NativeAds.load(findViewById<LinearLayout>(R.id.lnNativeExit), this, false, "MainActivity_exit") }
        catch (e: Exception) { e.printStackTrace() }

        setupNavigation()

        // If creating or initializing the processor throws, billingReady stays false, so purchase
        // attempts only show the not-initialized toast.
        try {
            val base64Key = getString(R.string.BASE64)
            // Passes null as the merchant id and this activity as the handler for the
            // IBillingHandler callbacks below.
            billingProcessor = BillingProcessor.newBillingProcessor(this, base64Key, null, this)
            billingProcessor!!.initialize()
        } catch (e: Exception) { e.printStackTrace() }

        val consentInformation = ConsentInformation.getInstance(this)
        val publisherIds = arrayOf(getString(R.string.ID_PUBLISHER))
        // The consent result is delivered to a ConsentListener that is given this activity.
        consentInformation.requestConsentInfoUpdate(publisherIds, ConsentListener(this))

        RewardedAdManager.getInstance().initRewardedAd(applicationContext)
        RewardedAdManager.getInstance().loadRewardedAd(applicationContext, false)

        // Registered last and unregistered in onDestroy; the two must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(languageReceiver, IntentFilter(getLanguageChangeAction()))
    }

    /**
     * Wires the drawer, its header ad, the menu button, the bottom bar and the pager; it runs once
     * from onCreate after viewPager is assigned.
     */
    private fun setupNavigation() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        // syncState matches the toggle's indicator to the drawer's current open or closed state.
        toggle.syncState()

        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // The drawer and the bottom bar both report to the same onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this)
        // The native ad container lives in the drawer's first header view, not in the activity
        // layout.
        val lnNativeNav = navigationView.getHeaderView(0).findViewById<LinearLayout>(R.id.lnNative_nav)
        NativeAds.load(lnNativeNav, this, true, "main_navigation")

        val navShowMenu = findViewById<ImageView>(R.id.nav_menu)
        navShowMenu.setOnClickListener(DrawerOpenListener(drawerLayout))

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        bottomNavigationView.setOnNavigationItemSelectedListener(this)

        val adapter = HomePagerAdapter(applicationContext, supportFragmentManager)
        viewPager.adapter = adapter
        // Passing true makes the pager draw pages in reverse order while the transformer animates
        // them.
        viewPager.setPageTransformer(true, DepthPageTransformer())
        // Keeps up to four pages on each side of the current one alive, so switching within that
        // range does not recreate their fragments.
        viewPager.offscreenPageLimit = 4
        viewPager.currentItem = 0
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                viewPager.setCurrentItem(position, true)
                // Only one item is unchecked before the new one is checked: the last one recorded,
                // or item 0 on the first change, because the bar starts with its first item
                // checked.
                if (selectedMenuItem != null) {
                    selectedMenuItem!!.isChecked = false
                } else {
                    val item = bottomNavigationView.menu.getItem(0)
                    item.isChecked = false
                }
                // Assumes the bottom menu has an item for every pager position; getItem throws for
                // a position beyond the menu.
                val item = bottomNavigationView.menu.getItem(position)
                item.isChecked = true
                selectedMenuItem = bottomNavigationView.menu.getItem(position)
                // Show an interstitial on every third page change
                currentPage = currentPage + 1
                // For example, three selections in a row take the counter to 1, 2 and 3, show an
                // interstitial on the third and restart at 0; the currentItem set before this
                // listener was added is not counted.
                if (currentPage == 3) {
                    InterstitialAdManager.getInstance().showInterstitial(applicationContext, "Main_changepage")
                    currentPage = 0
                }
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onResume() { super.onResume() }

    /**
     * Shows the rating stored in CurrencyPrefs: stars below it use the selected drawable, the star
     * at it uses its emo_level image, and stars above it are unselected. For example, a rate of 3
     * gives selected, selected, emo_level3, unselected, unselected; 0 clears all five, and a value
     * outside 0 to 5 leaves the images as they were.
     */
    fun updateRatingStars() {
        val rate = CurrencyPrefs.getRateApp(this)
        when (rate) {
            0 -> { ratingStar1!!.setImageResource(R.drawable.ic_star_un_selected); ratingStar2!!.setImageResource(R.drawable.ic_star_un_selected); ratingStar3!!.setImageResource(R.drawable.ic_star_un_selected); ratingStar4!!.setImageResource(R.drawable.ic_star_un_selected); ratingStar5!!.setImageResource(R.drawable.ic_star_un_selected) }
            1 -> { ratingStar1!!.setImageResource(R.drawable.emo_level1); ratingStar2!!.setImageResource(R.drawable.ic_star_un_selected); ratingStar3!!.setImageResource(R.drawable.ic_star_un_selected); ratingStar4!!.setImageResource(R.drawable.ic_star_un_selected); ratingStar5!!.setImageResource(R.drawable.ic_star_un_selected) }
            2 -> { ratingStar1!!.setImageResource(R.drawable.ic_star_selected); ratingStar2!!.setImageResource(R.drawable.emo_level2); ratingStar3!!.setImageResource(R.drawable.ic_star_un_selected); ratingStar4!!.setImageResource(R.drawable.ic_star_un_selected); ratingStar5!!.setImageResource(R.drawable.ic_star_un_selected) }
            3 -> { ratingStar1!!.setImageResource(R.drawable.ic_star_selected); ratingStar2!!.setImageResource(R.drawable.ic_star_selected); ratingStar3!!.setImageResource(R.drawable.emo_level3); ratingStar4!!.setImageResource(R.drawable.ic_star_un_selected); ratingStar5!!.setImageResource(R.drawable.ic_star_un_selected) }
            4 -> { ratingStar1!!.setImageResource(R.drawable.ic_star_selected); ratingStar2!!.setImageResource(R.drawable.ic_star_selected); ratingStar3!!.setImageResource(R.drawable.ic_star_selected); ratingStar4!!.setImageResource(R.drawable.emo_level4); ratingStar5!!.setImageResource(R.drawable.ic_star_un_selected) }
            5 -> { ratingStar1!!.setImageResource(R.drawable.ic_star_selected); ratingStar2!!.setImageResource(R.drawable.ic_star_selected); ratingStar3!!.setImageResource(R.drawable.ic_star_selected); ratingStar4!!.setImageResource(R.drawable.ic_star_selected); ratingStar5!!.setImageResource(R.drawable.emo_level5) }
        }
    }

    /**
     * The items for pages 0 to 3 only move the pager, and onPageSelected then updates the bottom
     * bar; the other items open screens, share, send feedback or start the remove-ads purchase.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> viewPager.setCurrentItem(0, true)
            R.id.nav_favourite -> viewPager.setCurrentItem(1, true)
            R.id.nav_chart -> viewPager.setCurrentItem(2, true)
            R.id.nav_setttings -> viewPager.setCurrentItem(3, true)
            R.id.nav_rate_us -> startActivity(Intent(this, CloseAppRateApp::class.java))
            R.id.nav_policy -> startActivity(Intent(this, PolicyActivity::class.java))
            R.id.nav_share -> AppHelper.shareApp(this)
            R.id.nav_feedback -> AppHelper.sendFeedback(this)
            R.id.nav_vip -> VipActivity.start(this)
            R.id.nav_remove_ads -> launchRemoveAdsPurchase()
        }
        // Returning false tells the menu view not to mark the item selected itself, which leaves
        // the bottom bar's checked state to onPageSelected.
        return false
    }

    /**
     * Every completed purchase shows the thank-you toast; handlePurchase then decides from the
     * product id whether ads are removed.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        AppHelper.logEvent(applicationContext, "main_purchase_remove_ads")
        Toast.makeText(this, R.string.thank_you_purchased, Toast.LENGTH_SHORT).show()
        handlePurchase(productId)
    }

    /**
     * Every billing error code, including a cancelled purchase flow, gets the same toast and no
     * other handling.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Toast.makeText(this, R.string.purchase_cancel, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called from the drawer's remove-ads item and from the consent form's ad-free choice; it
     * starts the flow only after onBillingInitialized has run.
     */
    fun launchRemoveAdsPurchase() {
        if (billingReady) {
            billingProcessor!!.purchase(this, getString(R.string.ID_REMOVE_ADS))
        } else {
            Toast.makeText(this, R.string.billing_not_initialized, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only a product id equal to ID_REMOVE_ADS turns the flag on; any other id writes false.
     */
    fun handlePurchase(productId: String) {
        try {
            if (productId == getString(R.string.ID_REMOVE_ADS)) {
                CurrencyPrefs.setRemoveAds(this, true)
                AppHelper.logEvent(applicationContext, "remove_ads")
            } else {
                CurrencyPrefs.setRemoveAds(this, false)
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Starts the exit splash screen before finishing, so that screen is what remains once this
     * activity closes.
     */
    fun quitApp() {
        val intent = Intent(this, ExitSplashScreenActivity::class.java)
        AppHelper.logEvent(applicationContext, "main_quit_app")
        startActivity(intent)
        finish()
    }

    /**
     * Each consent choice records the status and then starts a new interstitial load, so the next
     * ad is requested after the change.
     */
    fun setNonPersonalizedAds() {
        ConsentInformation.getInstance(this).consentStatus = ConsentStatus.NON_PERSONALIZED
        InterstitialAdManager.getInstance().loadRandomAd(this)
    }

    fun setPersonalizedAds() {
        ConsentInformation.getInstance(this).consentStatus = ConsentStatus.PERSONALIZED
        InterstitialAdManager.getInstance().loadRandomAd(this)
    }

    fun showConsentForm() {
        // A malformed policy link is printed and leaves url null, and the form is still built with
        // it.
        var url: URL? = null
        try { url = URL(getString(R.string.LINK_POLICY)) } catch (e: MalformedURLException) { e.printStackTrace() }

        consentForm = ConsentForm.Builder(this, url)
            .withListener(object : ConsentFormListener() {
                // Loading is asynchronous, so the form is shown from this callback rather than
                // right after load().
                override fun onConsentFormLoaded() { consentForm?.show() }
                override fun onConsentFormClosed(consentStatus: ConsentStatus?, userPrefersAdFree: Boolean?) {
                    // The ad-free choice wins over the status; otherwise a null status changes
                    // nothing, and UNKNOWN is handled like NON_PERSONALIZED.
                    if (userPrefersAdFree!!) {
                        try { launchRemoveAdsPurchase() } catch (e: Exception) { e.printStackTrace() }
                    } else if (consentStatus != null) {
                        when (consentStatus) {
                            ConsentStatus.PERSONALIZED -> setPersonalizedAds()
                            ConsentStatus.NON_PERSONALIZED -> setNonPersonalizedAds()
                            ConsentStatus.UNKNOWN -> setNonPersonalizedAds()
                        }
                    }
                }
                // Load and display errors are ignored, which leaves the consent status as it was.
                override fun onConsentFormError(errorDescription: String?) {}
            })
            .withPersonalizedAdsOption()
            .withNonPersonalizedAdsOption()
            .withAdFreeOption()
            .build()

        consentForm!!.load()
    }

    companion object {
        /**
         * The receiver registered in onCreate filters on this action, so a sender must broadcast
         * exactly this string for the restart to happen.
         */
        fun getLanguageChangeAction(): String = "language_change"

        /**
         * Told by SelectLanguage before it broadcasts the change. Nothing is left to do here: the
         * restart itself is done by languageReceiver.
         */
        fun onLanguageChanged() {
        }
    }
}
