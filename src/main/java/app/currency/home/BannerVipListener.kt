/*
 * Handles the same two dialog choices for ChartFragment: VIP opens VipActivity from its activity,
 * and the video option passes bannerLayout to requestRewardAd.
 */
package app.currency.home

import android.widget.LinearLayout
import app.dialog.VipOrVideoDialog
import com.alrilia.currencyconverter.activity.VipActivity

internal class BannerVipListener(
    private val owner: ChartFragment, private val bannerLayout: LinearLayout
) : VipOrVideoDialog.VipDialogListener {
    override fun onGetVip() {
        VipActivity.start(owner.activity!!)
    }

    override fun onWatchVideo() {
        owner.requestRewardAd(bannerLayout)
    }
}
