/*
 * Runs the launch sequence: onCreate takes a database reference for the repository, copies three
 * remote config values into preferences, shows the app version, hooks up interstitial ad logging,
 * and then loads currencies on a background task. On first open with an empty table, the task
 * seeds default currencies before refreshing them. Its result fills the shared rate cache only if
 * that cache is empty, and only then is the splash timer started. The timer is kept in
 * countDownTimer so onDestroy can cancel it, and onDestroy also closes the database reference
 * taken in onCreate.
 */
package com.alrilia.currencyconverter.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView
import app.ads.AppHelper
import app.ads.CurrencyPrefs
import app.ads.InterstitialAdManager
import app.ads.StatusBarHelper
import app.base.BaseActivity
import app.base.CurrencyLoader
import app.base.ViewIds
import app.consent.SplashTimer
import app.currency.data.CurrencyModel
import app.currency.data.CurrencyRepository
import app.base.ui.config.RemoteConfigs
import app.state.RateCache
import com.alrilia.currencyconverter2.R

class SplashScreenActivity : BaseActivity() {
    var countDownTimer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        StatusBarHelper.setStatusBarColor(this, R.color.colorPrimary)
        val currencyRepository = CurrencyRepository.getInstance(applicationContext)
        // A reference of its own, released in onDestroy, so the screen it leads to keeps the database.
        currencyRepository.database = currencyRepository.dbHelper.writableDatabase.apply { acquireReference() }
        // Read from the extra written by start; defaults to false when the screen is launched any
        // other way.
        loginState = intent.getBooleanExtra("login", false)
        val forceQuit = intent.getBooleanExtra("forcequit", false)

        // Each remote key is read in its own try block, so an exception on one key does not keep
        // the following keys from being stored.
        try {
            val remoteConfigs = RemoteConfigs.getInstance()
            val configPercentage = remoteConfigs.remoteConfig.getLong("config_gg_fb")
            Log.d("myLog", "$configPercentage percent")
            CurrencyPrefs.setConfigPerGgFb(this, configPercentage.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val remoteConfigs = RemoteConfigs.getInstance()
            val config = remoteConfigs.remoteConfig.getString("config_firebase")
            if (config != "false") {
                CurrencyPrefs.setConfigFirebase(this, config)
            } else {
                CurrencyPrefs.setConfigFirebase(this, "false")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val remoteConfigs = RemoteConfigs.getInstance()
            val config = remoteConfigs.remoteConfig.getString("config_moregame")
            if (config != "false") {
                CurrencyPrefs.setConfigMoregame(this, config)
            } else {
                CurrencyPrefs.setConfigMoregame(this, "false")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppHelper.logEvent(applicationContext, "splash_open_screen")
        val pm = applicationContext.packageManager
        var packageInfo: PackageInfo? = null
        var version = ""
        try {
            packageInfo = pm.getPackageInfo(applicationContext.packageName, 0)
            version = packageInfo!!.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (version == "") {
            findViewById<TextView>(ViewIds.versionName).text = ""
        } else {
            findViewById<TextView>(ViewIds.versionName).text = version
        }
        // The listener is assigned before loadRandomAd, so a shown ad is logged as ads_view_inter
        // with its position; onAdDone does nothing here.
        InterstitialAdManager.getInstance().listener = object : InterstitialAdManager.AdCallback {
            override fun onAdShown(position: String) {
                val fireBase = Bundle()
                fireBase.putString("position", position)
                AppHelper.logEventWithParams(
                    applicationContext,
                    "ads_view_inter",
                    fireBase
                )
                Log.i("FirebaseEvent", "Inter position $position")
            }

            override fun onAdDone() {}
        }
        InterstitialAdManager.getInstance().loadRandomAd(this)

        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        SplashDataLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null-safe because the timer only exists once the background task has finished.
        countDownTimer?.cancel()
        val repository = CurrencyRepository.getInstance(applicationContext)
        repository.database?.close()
    }

    override fun onBackPressed() {
        // do nothing
    }

    var loginState = false

    @SuppressLint("StaticFieldLeak")
    inner class SplashDataLoadTask : AsyncTask<Void, Void, ArrayList<CurrencyModel>>() {
        val splashActivity: SplashScreenActivity get() = this@SplashScreenActivity

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * On first open with no stored currencies, defaults are saved and re-read into the same
         * list object, so the refresh and the returned value both see the seeded rows.
         */
        override fun doInBackground(vararg voids: Void): ArrayList<CurrencyModel> {
            val context = applicationContext
            val currencies = CurrencyRepository.getInstance(context).getAllCurrencies()
            if (CurrencyPrefs.isFirstOpen(context)) {
                if (currencies.size == 0) {
                    val repository = CurrencyRepository.getInstance(context)
                    val currencyLoaded = CurrencyLoader.loadDefaultCurrencies(this@SplashScreenActivity)
                    repository.saveCurrencies(currencyLoaded)
                    currencies.clear()
                    currencies.addAll(CurrencyRepository.getInstance(context).getAllCurrencies())
                }
            }
            // Runs on every launch, not only the first, with whatever the list holds, which may be
            // empty when it is not the first open.
            CurrencyLoader.refreshCurrencies(this@SplashScreenActivity, currencies)
            return currencies
        }

        override fun onPostExecute(currencyModels: ArrayList<CurrencyModel>) {
            super.onPostExecute(currencyModels)
            // Cleared only after the load has finished, so a launch that dies during seeding is
            // still treated as first open next time.
            CurrencyPrefs.setFirstOpen(applicationContext, false)
            val rateCache = RateCache.getInstance()
            // A cache that already holds rates is kept as it is; a new list is created only when
            // none exists.
            if (rateCache.rates == null) {
                rateCache.rates = ArrayList()
                rateCache.rates!!.addAll(currencyModels)
            }

            // Receives the task itself, which exposes the activity through splashActivity; 2000
            // and 1000 are passed unchanged.
            countDownTimer = SplashTimer(this, 2000, 1000).start()
        }
    }

    companion object SplashScreenCompanion {
        fun start(activity: Activity, loginState: Boolean) {
            val intent = Intent(activity, SplashScreenActivity::class.java)
            intent.putExtra("login", loginState)
            // forcequit is always the opposite of login.
            intent.putExtra("forcequit", !loginState)
            activity.startActivity(intent)
        }
    }
}
