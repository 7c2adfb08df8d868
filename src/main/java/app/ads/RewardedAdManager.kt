/*
 * Holds one shared AdMob rewarded video. initRewardedAd must run before loadRewardedAd: it fetches
 * the SDK instance, builds the ad request once with the consent state of that moment, and wires
 * the callbacks. loadRewardedAd records whether the caller waits for a reward and starts a load
 * unless one is running. A finished or failed load clears loading and hands that flag back through
 * the callback, with success reported via onRewardClosed. showRewardedAd shows only a video that
 * has already loaded and reports whether it did.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.alrilia.currencyconverter2.R

class RewardedAdManager {

    var listener: RewardedAdCallback? = null
    var rewardedVideoAd: RewardedVideoAd? = null
    var adRequest: PublisherAdRequest? = null
    /**
     * Last value passed to loadRewardedAd, echoed in the load-success and load-failure callbacks.
     */
    var rewardPending: Boolean = false
    /**
     * Set by loadRewardedAd and cleared only by the load-success or load-failure callback.
     */
    var loading: Boolean = false

    fun initRewardedAd(context: Context) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context)
        val consentInformation = ConsentInformation.getInstance(context)
        // The request is built once here, so a later consent change takes effect only after
        // initRewardedAd runs again.
        adRequest = if (consentInformation.consentStatus.toString() != ConsentStatus.PERSONALIZED.toString() &&
            ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown
        ) {
            // Request non-personalized ads
            val extra = Bundle()
            extra.putString("npa", "1")
            val builder = PublisherAdRequest.Builder()
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extra)
            builder.build()
        } else {
            val builder = PublisherAdRequest.Builder()
            builder.build()
        }
        rewardedVideoAd!!.setRewardedVideoAdListener(object : RewardedVideoAdListener {
            override fun onRewarded(rewardItem: RewardItem?) {
                listener?.onRewardEarned()
            }

            override fun onRewardedVideoAdFailedToLoad(i: Int) {
                loading = false
                listener?.onRewardLoadFailed(rewardPending)
            }

            override fun onRewardedVideoAdLoaded() {
                loading = false
                listener?.onRewardClosed(rewardPending)
            }

            override fun onRewardedVideoAdOpened() {}

            override fun onRewardedVideoStarted() {
                listener?.onRewardStarted()
            }

            override fun onRewardedVideoAdClosed() {}

            override fun onRewardedVideoAdLeftApplication() {}

            override fun onRewardedVideoCompleted() {}
        })
    }

    fun loadRewardedAd(context: Context, rewardPending: Boolean) {
        this.rewardPending = rewardPending
        // A call made while a load is running starts no new load and only replaces rewardPending,
        // so the latest caller's flag is the one echoed back.
        if (!loading)
            rewardedVideoAd!!.loadAd(context.getString(R.string.VIDEO_G), adRequest)
        loading = true
    }

    /**
     * Stays false until initRewardedAd has created the instance.
     */
    val isRewardedAdLoaded: Boolean
        get() = rewardedVideoAd != null && rewardedVideoAd!!.isLoaded

    fun showRewardedAd(): Boolean {
        if (isRewardedAdLoaded) {
            rewardedVideoAd!!.show()
            return true
        }
        return false
    }

    companion object {
        private var instance: RewardedAdManager? = null
        /**
         * Creates the instance lazily on the first call and returns the same object after that.
         */
        fun getInstance(): RewardedAdManager {
            if (instance == null) {
                instance = RewardedAdManager()
            }
            return instance!!
        }
    }

    interface RewardedAdCallback {
        fun onRewardStarted()

        fun onRewardEarned()

        fun onRewardClosed(rewardPending: Boolean)

        fun onRewardLoadFailed(rewardPending: Boolean)
    }
}
