/*
 * When the host reports a close, clears the rewarded-ad manager's pending-reward flag.
 */
package app.currency.home

import app.ads.RewardedAdManager
import app.base.BaseActivity

class AdCloseListener : BaseActivity.OnCloseListener {

    override fun onClose() {
        RewardedAdManager.getInstance().rewardPending = false
    }
}
