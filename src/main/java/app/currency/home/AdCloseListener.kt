package app.currency.home

import app.ads.RewardedAdManager
import app.base.BasicActivity

class AdCloseListener : BasicActivity.OnCloseListener {

    /**
     * Clears the pending reward flag when the user closes the wait dialog.
     */
    override fun onClose() {
        RewardedAdManager.getInstance().setRewardPending(false)
    }
}
