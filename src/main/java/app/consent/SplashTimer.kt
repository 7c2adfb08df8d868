package app.consent

import android.os.CountDownTimer
import com.alrilia.currencyconverter.activity.SplashScreenActivity
import com.alrilia.currencyconverter.activity.VipActivity

class SplashTimer(
    val activity: SplashScreenActivity.SplashDataLoadTask,
    timeToCount: Long, onCountDownInterval: Long
) : CountDownTimer(timeToCount, onCountDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}
    /**
     * Ticks are ignored. At the end, VIP state loads, the splash activity finishes, and loginState
     * is cleared.
     */
    override fun onFinish() {
        VipActivity.loadVipState(activity.splashActivity)
        activity.splashActivity.finish()
        activity.splashActivity.loginState = false
    }
}
