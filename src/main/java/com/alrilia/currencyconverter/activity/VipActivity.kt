/*
 * Presents the VIP purchase screen and handles its billing callbacks. onCreate starts a billing
 * processor and then reads remote values. When enable is "true" and the current time lies between
 * datefrom and dateto, it shows sale text with the remote price and starts a countdown timer, and
 * updateCountdown forwards a remaining time to showCountdownText for formatting; otherwise it
 * shows the plain upgrade state. A purchase of either subscription id stores the VIP and
 * ad-removal flags, after which the screen closes and opens the main screen. Back only closes the
 * screen once purchased is true, and the shared returnToMain flag, set by the companion starters,
 * decides whether it also opens the main screen with an interstitial.
 */
package com.alrilia.currencyconverter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.bumptech.glide.Glide
import app.ads.AppHelper
import app.ads.CurrencyPrefs
import app.ads.DateUtils
import app.ads.InterstitialAdManager
import app.ads.StatusBarHelper
import app.base.BaseActivity
import app.base.ViewIds
import app.consent.VipCloseRunnable
import app.consent.VipCountdownTimer
import app.mobile.ads.core.display.helper.NativeAds
import com.alrilia.currencyconverter2.R
import java.util.concurrent.TimeUnit
import unnamed.ClickHandler

class VipActivity : BaseActivity(), BillingProcessor.IBillingHandler {
    /**
     * lateinit and only assigned inside the sale window, so it may never be set; onDestroy guards
     * its cancel for that reason.
     */
    lateinit var timer: CountDownTimer
    var billingProcessor: BillingProcessor? = null
    /**
     * Set true by the billing library once the processor created in onCreate is ready after
     * initialize.
     */
    var billingReady = false
    private var purchased = false
    var saleEnabled = ""
    var dateFrom = ""
    var dateTo = ""
    var price = ""

    // billing is ready
    override fun onBillingInitialized() {
        billingReady = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // handleActivityResult returns false for results the billing library does not own; only
        // those go on to the default handling.
        if (!billingProcessor!!.handleActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPurchaseHistoryRestored() {}
    override fun onBackPressed() {
        // Back is ignored until setPurchased(true) has been called.
        if (purchased) {
            if (returnToMain){
                startActivity(Intent(this, MainActivity::class.java))
                val interstitialAdManager = InterstitialAdManager.getInstance()
                interstitialAdManager.showInterstitial(applicationContext, "Vip_to_main")
            }
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)
        StatusBarHelper.setStatusBarColor(this, R.color.colorPrimary)
        val licenseKey = getString(R.string.BASE64)
        // Created here and released in onDestroy; this activity itself receives the billing
        // callbacks.
        billingProcessor = BillingProcessor.newBillingProcessor(this, licenseKey, null, this)
        billingProcessor!!.initialize()
        saleEnabled = AppHelper.getRemoteString(applicationContext, "enable")
        // Only the exact string "true" enables the sale path; any other value shows the upgrade
        // state.
        if (saleEnabled == "true") {
            (findViewById<View>(ViewIds.tv_regular_price) as TextView).visibility = View.VISIBLE
            (findViewById<View>(ViewIds.ll_countdown) as LinearLayout).visibility = View.VISIBLE
            dateFrom = AppHelper.getRemoteString(applicationContext, "datefrom")
            dateTo = AppHelper.getRemoteString(applicationContext, "dateto")
            price = AppHelper.getRemoteString(applicationContext, "price")
            val percent = AppHelper.getRemoteString(applicationContext, "percent")
            val currentTimeMillis = System.currentTimeMillis()
            val startTimeMillis = DateUtils.parseDateToMillis(
                "$dateFrom 00:00:00",
                DateUtils.getDefaultDateFormat()
            )
            val endTimeMillis = DateUtils.parseDateToMillis(
                "$dateTo 00:00:00",
                DateUtils.getDefaultDateFormat()
            )
            // Both bounds are parsed with a 00:00:00 time on their dates, and the end test is a
            // strict less-than, so a current time exactly equal to the end instant still counts as
            // inside the sale.
            if (startTimeMillis > currentTimeMillis || endTimeMillis < currentTimeMillis) {
                // outside the sale period
                showUpgradeState()
            } else {
                try {
                    (findViewById<View>(ViewIds.tv_countdown) as TextView).visibility = View.VISIBLE
                    // Remaining milliseconds until the end instant, passed as both of the first
                    // two timer arguments.
                    val endTime = endTimeMillis - System.currentTimeMillis()
                    timer =
                        VipCountdownTimer(this, endTime, endTime, 1000).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (findViewById<View>(ViewIds.tv_regular_price) as TextView).visibility = View.VISIBLE
                (findViewById<View>(ViewIds.vip_title)as TextView).text =
                    getString(R.string.vip_sale_title_1)
                (findViewById<View>(ViewIds.vip_title_2)as TextView).text =
                    getString(R.string.vip_sale_title_2)
                (findViewById<View>(ViewIds.btn_getvip)as Button).text =
                    "${getString(R.string.start_now)} ($price)"
                (findViewById<View>(ViewIds.tv_regular_price)as TextView).text =
                    getString(R.string.regular_price, "$19.99")
                Glide.with(applicationContext)
                    .load(R.drawable.bg_vip_sale).into(
                    (findViewById<ImageView>(ViewIds.bgVip))
                )
            }
        } else { // enabled false
            showUpgradeState()
        }

        (findViewById<Button>(ViewIds.btn_getvip)).setOnClickListener(ClickHandler(0, this))
        (findViewById<View>(ViewIds.ic_close) as ImageView).visibility = View.GONE
        // The close icon starts hidden here; the runnable is posted to run 3000 ms later with this
        // activity.
        Handler().postDelayed(VipCloseRunnable(this), 3000)
        (findViewById<View>(ViewIds.ic_close)).setOnClickListener(ClickHandler(1, this))
        (findViewById<View>(ViewIds.ic_close) as ImageView).setOnTouchListener(touchListener)
        NativeAds.load(
            findViewById<View>(ViewIds.lnNative) as LinearLayout,
            this,
            true,
            "vip_activity"
        )
    }

    /**
     * Used both when the sale is disabled and when the current time falls outside its window; it
     * hides the sale views and loads the regular texts and background.
     */
    fun showUpgradeState() {
        (findViewById<View>(ViewIds.tv_regular_price) as TextView).visibility = View.GONE
        (findViewById<View>(ViewIds.ll_countdown) as LinearLayout).visibility = View.GONE
        (findViewById<View>(ViewIds.vip_title) as TextView).text = getString(R.string.vip_title_1)
        (findViewById<View>(ViewIds.vip_title_2) as TextView).text =
            getString(R.string.vip_title_2)
        (findViewById<Button>(ViewIds.btn_getvip)).text = getString(R.string.upgrade_to_vip)
        Glide.with(applicationContext).load(R.drawable.bg_vip).into(
            (findViewById<ImageView>(ViewIds.bgVip))
        )
    }

    fun setPurchased(purchased: Boolean) {
        this.purchased = purchased
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        try {
            Toast.makeText(this, "Thanks for your Purchased!", Toast.LENGTH_SHORT).show()
            AppHelper.logEvent(applicationContext, "vip_purchass")
            // Only the two subscription ids set the VIP and ad-removal flags, but any purchased
            // product closes this screen and opens the main one.
            if (productId == getString(R.string.ID_SUBSCRIPTION) || productId == getString(
                    R.string.ID_SUBSCRIPTION_2
                )
            ) {
                CurrencyPrefs.setVip(this, true)
                CurrencyPrefs.setRemoveAds(this, true)
            }
            finish()

            startActivity(Intent(applicationContext, MainActivity::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Toast.makeText(this, "Unable to process billing", Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        billingProcessor!!.release()
        try {
            // cancel throws UninitializedPropertyAccessException when the sale path never assigned
            // timer; the catch absorbs it.
            timer.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showCountdownText(millisUntilFinished: Long) {
        try {
            // Splits the remaining time into whole days, hours, minutes and seconds by subtracting
            // each larger unit first; for example, 93,784,000 ms gives 1 day, 2 h, 3 min and 4 s.
            val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
            val hours = TimeUnit.MILLISECONDS.toHours(
                millisUntilFinished - TimeUnit.DAYS.toMillis(days)
            )
            val minutes = TimeUnit.MILLISECONDS.toMinutes(
                millisUntilFinished - TimeUnit.HOURS.toMillis(hours) - TimeUnit.DAYS.toMillis(days)
            )
            val seconds = TimeUnit.MILLISECONDS.toSeconds(
                millisUntilFinished - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(
                    minutes
                ) - TimeUnit.DAYS.toMillis(days)
            )
            var countdown = ""
            // Fewer than two days uses the singular word, so the example above reads 1 day
            // 02:03:04, while 259,200,000 ms reads 3 days.
            countdown = if (days < 2) {
                "$days day"
            } else if (days < 1L) {
                ""
            } else {
                "$days days"
            }

            // Each part below 10 gets a leading zero, producing a fixed HH:MM:SS tail after a
            // space.
            countdown += " " + (if (hours < 10L) "0$hours" else hours).toString() + ":" + (if (minutes < 10L) "0$minutes" else minutes).toString() + ":" + if ((seconds < 10L)) "0$seconds" else seconds
            (findViewById<View>(ViewIds.tv_countdown)as TextView).text = countdown
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object VipCompanion {
        /**
         * Shared by every instance and overwritten by each starter, so the most recent start
         * decides what back does after a purchase.
         */
        var returnToMain = false
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, VipActivity::class.java))
            // Assigned after startActivity; the new screen reads it only later, in onBackPressed.
            returnToMain = false
        }

        fun startReturningToMain(activity: Activity) {
            activity.startActivity(Intent(activity, VipActivity::class.java))
            returnToMain = true
        }

        /**
         * VIP users go on to the main screen, others to this screen, which then returns to main.
         */
        fun loadVipState(activity: Activity) {
            if (CurrencyPrefs.isVip(activity)) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            } else {
                startReturningToMain(activity)
            }
        }

        /**
         * Static entry point that forwards a remaining time to the given activity's formatter.
         */
        fun updateCountdown(activity: VipActivity, millisUntilFinished: Long) {
            activity.showCountdownText(millisUntilFinished)
        }
    }
}
