package app.ads

import android.content.Context
import android.os.Bundle
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.alrilia.currencyconverter2.R
import d.i.b.b.a.s.b
import d.i.b.b.a.s.c
import d.i.b.b.h.a.a42
import d.i.b.b.h.a.af
import d.i.b.b.h.a.df

class RewardedAdManager {

    var listener: RewardedAdCallback? = null
    var rewardedVideoAd: b? = null
    var adRequest: PublisherAdRequest? = null
    /**
     * Passed back on close or load failure so the caller knows whether a reward was waiting on
     * this ad.
     */
    var rewardPending: Boolean = false
    var loading: Boolean = false

    fun initRewardedAd(context: Context) {
        rewardedVideoAd = a42.a().a(context)
        val consentInformation = ConsentInformation.getInstance(context)
        // Built once here and reused by every load, so the consent state is the one read at init
        // time. initRewardedAd must run before loadRewardedAd.
        adRequest = if (consentInformation.a().toString() != ConsentStatus.PERSONALIZED.toString() &&
            ConsentInformation.getInstance(context).e()
        ) {
            // Request non-personalized ads
            val extra = Bundle()
            extra.putString("npa", "1")
            val builder = PublisherAdRequest.Builder()
            builder.a.b.putBundle(AdMobAdapter::class.java.name, extra)
            PublisherAdRequest(builder, null)
        } else {
            val builder = PublisherAdRequest.Builder()
            PublisherAdRequest(builder, null)
        }
        (rewardedVideoAd!! as df).a(object : c {
            override fun a(rewardItem: af?) {
                listener?.onRewardEarned()
            }

            override fun b(i: Int) {
                // Cleared on failure and on close so the next loadRewardedAd sends a new request.
                loading = false
                listener?.onRewardLoadFailed(rewardPending)
            }

            override fun M() {
                loading = false
                listener?.onRewardClosed(rewardPending)
            }

            override fun H() {}

            override fun E() {
                listener?.onRewardStarted()
            }

            override fun G() {}

            override fun n() {}

            override fun onRewardedVideoCompleted() {}
        })
    }

    fun loadRewardedAd(context: Context, rewardPending: Boolean) {
        this.rewardPending = rewardPending
        // While a load is in flight, further calls only update rewardPending and send no second
        // request.
        if (!loading)
            (rewardedVideoAd!! as df).a(context.getString(R.string.VIDEO_G), adRequest)
        loading = true
    }

    /**
     * Returns false when the manager is not initialised or no ad is ready to show.
     */
    fun showRewardedAd(): Boolean {
        if (rewardedVideoAd != null && (rewardedVideoAd!! as df).a()) {
            (rewardedVideoAd!! as df).b()
            return true
        }
        return false
    }

    companion object {
        var instance: RewardedAdManager? = null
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
