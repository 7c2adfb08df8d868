/*
 * Runs one process-wide interstitial slot backed by AdMob and Facebook Audience Network.
 * loadRandomAd chooses which network to create first from a remote percentage. A load failure on
 * that network creates the other one, steered by useFacebookAd, and closing a shown ad reloads the
 * same network. showInterstitial records the placement name, then shows AdMob if it is loaded, or
 * else Facebook if it is loaded. The listener receives that name when an ad opens or logs an
 * impression. Every load is skipped while the remove-ads preference is set.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd as FacebookInterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.alrilia.currencyconverter2.R
import com.google.android.gms.ads.InterstitialAd
import java.util.Random

/**
 * Keeps at most one AdMob and one Facebook interstitial, and tells the listener, when one is set,
 * about loads and impressions.
 */
class InterstitialAdManager {

    /**
     * onAdDone fires only for Facebook loads, because the AdMob onAdLoaded callback is empty.
     */
    var listener: AdCallback? = null
    var adMobInterstitial: InterstitialAd? = null
    var facebookAd: FacebookInterstitialAd? = null
    /**
     * true means AdMob was tried first and Facebook is the fallback, and false means the reverse.
     * Both failure handlers read it, so each launch falls back at most once: the fallback
     * network's own failure handler sees the flag pointing away and does nothing.
     */
    var useFacebookAd = true
    /**
     * Placement passed to the latest showInterstitial, reported back through onAdShown.
     */
    var position: String = ""

    interface AdCallback {
        fun onAdShown(position: String)

        /**
         * An ad has loaded.
         */
        fun onAdDone()
    }

    companion object {
        private var instance: InterstitialAdManager? = null
        /**
         * Creates the instance lazily on the first call and returns the same object after that.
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
        if (Random().nextInt(100) < CurrencyPrefs.getConfigPerGgFb(activity)) {
            // Example: with a configured value of 70, nextInt(100) yields 0 to 99, so 0 to 69
            // (70%) pick AdMob here and 70 to 99 pick Facebook.
            useFacebookAd = true
            initAdMobAd(activity)
        } else {
            useFacebookAd = false
            initFacebookAd(activity)
        }
    }

    fun loadFacebookAd(activity: Activity) {
        try {
            // Remove-ads is checked on every load. An ad that loaded before the flag was set can
            // still be shown by showInterstitial, which does not check the flag.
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
            // Non-personalized ads ("npa" = "1") are requested whenever consent is anything but
            // PERSONALIZED and the location is in the EEA or unknown.
            val request =
                if (consentInformation.consentStatus.toString() != ConsentStatus.PERSONALIZED.toString() &&
                    ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown
                ) {
                    // Request non-personalized ads
                    val requestBuilder = AdRequest.Builder()
                    val extra = Bundle()
                    extra.putString("npa", "1")
                    requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extra)
                    requestBuilder.build()
                } else {
                    AdRequest.Builder().build()
                }

            adMobInterstitial!!.loadAd(request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initFacebookAd(activity: Activity) {
        try {
            // Each call builds a fresh ad object and replaces the previous reference. The listener
            // captures this activity for later reloads.
            facebookAd = FacebookInterstitialAd(activity, activity.getString(R.string.INTERSTITIAL_FB_AD))
            facebookAd!!.setAdListener(object : InterstitialAdListener {
                override fun onAdClicked(ad: Ad?) {

                }

                override fun onAdLoaded(ad: Ad?) {
                    listener?.onAdDone()
                }

                // Switches to AdMob only when Facebook was the first choice.
                override fun onError(ad: Ad?, adError: AdError?) {
                    if (!useFacebookAd) {
                        initAdMobAd(activity)
                    }
                }

                // Reloads the same ad object after dismissal so that a later show finds one ready.
                override fun onInterstitialDismissed(ad: Ad?) {
                    loadFacebookAd(activity)
                }

                override fun onInterstitialDisplayed(ad: Ad?) {
                }

                // The shown event is tied to the logged impression, not to
                // onInterstitialDisplayed.
                override fun onLoggingImpression(ad: Ad?) {
                    listener?.onAdShown(position)
                }
            })
            loadFacebookAd(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initAdMobAd(activity: Activity) {
        try {
            adMobInterstitial = InterstitialAd(activity)
            adMobInterstitial!!.setAdUnitId(activity.getString(R.string.INTER_G))
            adMobInterstitial!!.setAdListener(object : AdListener() {
                override fun onAdClosed() {
                    loadAdMobAd(activity)
                }

                override fun onAdFailedToLoad(i: Int) {
                    try {
                        // Switches to Facebook only when AdMob was the first choice.
                        if (useFacebookAd) {
                            initFacebookAd(activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onAdOpened() {
                    listener?.onAdShown(position)
                }

                override fun onAdLoaded() {}
            })
            loadAdMobAd(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showInterstitial(context: Context, position: String) {
        this.position = position
        try {
            // AdMob wins when both networks are loaded. The return keeps a single call from
            // showing two ads.
            if (adMobInterstitial != null) {
                if (adMobInterstitial!!.isLoaded) {
                    adMobInterstitial!!.show()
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
