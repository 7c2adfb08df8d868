/*
 * Answers the VIP-or-video dialog for ChartFragment: choosing VIP starts VipActivity, and choosing
 * the video asks the owner to request a reward ad for bannerLayout.
 */
package app.currency.home

import android.widget.LinearLayout
import app.dialog.VipOrVideoDialog
import com.alrilia.currencyconverter.activity.VipActivity

internal class BannerUpgradeListener(
    private val owner: ChartFragment,
    private val bannerLayout: LinearLayout
) : VipOrVideoDialog.VipDialogListener {
    override fun onGetVip() {
        VipActivity.start(owner.activity!!)
    }

    override fun onWatchVideo() {
        owner.requestRewardAd(bannerLayout)
    }
}
