package app.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.alrilia.currencyconverter.activity.SplashScreenActivity.SplashAdCallback
import com.alrilia.currencyconverter2.R
import d.i.b.b.a.b
import d.i.b.b.a.h
import java.util.Random

/**
 * Keeps at most one AdMob and one Facebook interstitial. When listener is set it must be a
 * SplashAdCallback, because every callback casts it to that type.
 */
class InterstitialAdManager {

    var listener: AdCallback? = null
    var adMobInterstitial: h? = null
    var facebookAd: InterstitialAd? = null
    var useFacebookAd = true
    var position: String = ""

    interface AdCallback

    companion object {
        var instance: InterstitialAdManager? = null
        /**
         * Created lazily on the first call and shared after that.
         */
        fun getInstance(): InterstitialAdManager {
            if (instance == null) {
                instance = InterstitialAdManager()
            }
            return instance!!
        }
    }

    fun loadRandomAd(activity: Activity) {
        // AdMob first for the configured share of launches, Facebook otherwise; each falls back to the other
        if (Random().nextInt(100) <= CurrencyPrefs.getConfigPerGgFb(activity)) {
            // The flag marks Facebook as the fallback if AdMob fails; false marks AdMob as the
            // fallback for Facebook.
            useFacebookAd = true
            initAdMobAd(activity)
        } else {
            useFacebookAd = false
            initFacebookAd(activity)
        }
    }

    fun loadFacebookAd(activity: Activity) {
        try {
            // Nothing loads once ads are removed.
            if (CurrencyPrefs.isRemoveAds(activity)) return
            facebookAd!!.loadAd()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadAdMobAd(activity: Activity) {
        try {
            if (CurrencyPrefs.isRemoveAds(activity)) return
            val consentInformation = ConsentInformation.getInstance(activity)
            val request =
                if (consentInformation.a().toString() != ConsentStatus.PERSONALIZED.toString() &&
                    ConsentInformation.getInstance(activity).e()
                ) {
                    // Request non-personalized ads
                    val requestBuilder = AdRequest.Builder()
                    val extra = Bundle()
                    extra.putString("npa", "1")
                    requestBuilder.a(AdMobAdapter::class.java, extra)
                    requestBuilder.a()
                } else {
                    AdRequest.Builder().a()
                }

            adMobInterstitial!!.a.a(request.a)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initFacebookAd(activity: Activity) {
        try {
            facebookAd = InterstitialAd(activity, activity.getString(R.string.INTERSTITIAL_FB_AD))
            facebookAd!!.setAdListener(object : InterstitialAdListener {
                override fun onAdClicked(ad: Ad?) {

                }

                override fun onAdLoaded(ad: Ad?) {
                    if (listener != null) {
                        val splashCallback = listener as SplashAdCallback
                        splashCallback.onAdDone()
                    }
                }

                override fun onError(ad: Ad?, adError: AdError?) {
                    // Switches to AdMob only when Facebook was the first pick. Otherwise Facebook
                    // was already the fallback, and switching again would make the two networks
                    // alternate endlessly.
                    if (!useFacebookAd) {
                        initAdMobAd(activity)
                    }
                    if (listener != null) {
                        val splashCallback = listener as SplashAdCallback
                    }
                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    // Reloads right after dismissal so the next showInterstitial has an ad ready.
                    loadFacebookAd(activity)
                    if (listener != null) {
                        val splashCallback = listener as SplashAdCallback
                    }
                }

                override fun onInterstitialDisplayed(ad: Ad?) {
                }

                override fun onLoggingImpression(ad: Ad?) {
                    if (listener != null) {
                        val splashCallback = listener as SplashAdCallback
                        splashCallback.onAdShown(position)
                    }
                }
            })
            loadFacebookAd(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initAdMobAd(activity: Activity) {
        try {
            adMobInterstitial = h(activity)
            adMobInterstitial!!.a(activity.getString(R.string.INTER_G))
            adMobInterstitial!!.a(object : b() {
                override fun a() {
                    loadAdMobAd(activity)
                    if (listener != null) {
                        val splashCallback = listener as SplashAdCallback
                    }
                }

                override fun a(i: Int) {
                    try {
                        // Starts Facebook only when AdMob was the first pick, matching the check
                        // in the Facebook onError.
                        if (useFacebookAd) {
                            initFacebookAd(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (listener != null) {
                        val splashCallback = listener as SplashAdCallback
                    }
                }

                override fun e() {
                    if (listener != null) {
                        val splashCallback = listener as SplashAdCallback
                        splashCallback.onAdShown(position)
                    }
                }

                override fun d() {}
            })
            loadAdMobAd(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showInterstitial(context: Context, position: String) {
        // Stored before showing so the impression callbacks report the position of this call.
        this.position = position
        try {
            // AdMob wins when both are ready, and the return ensures only one interstitial shows
            // per call. If neither is ready, nothing is shown.
            if (adMobInterstitial != null) {
                if (adMobInterstitial!!.a.b()) {
                    adMobInterstitial!!.a.c()
                    return
                }
            }

            if (facebookAd != null) {
                if (facebookAd!!.isAdLoaded()) {
                    facebookAd!!.show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
