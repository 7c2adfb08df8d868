/*
 * Countdown whose ticks do nothing; when it ends, it loads VIP state for the splash activity,
 * finishes that activity and clears its loginState flag.
 */
package app.consent

import android.os.CountDownTimer
import com.alrilia.currencyconverter.activity.SplashScreenActivity
import com.alrilia.currencyconverter.activity.VipActivity

class SplashTimer(
    val loadTask: SplashScreenActivity.SplashDataLoadTask,
    timeToCount: Long, onCountDownInterval: Long
) : CountDownTimer(timeToCount, onCountDownInterval) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        VipActivity.loadVipState(loadTask.splashActivity)
        loadTask.splashActivity.finish()
        loadTask.splashActivity.loginState = false
    }
}
