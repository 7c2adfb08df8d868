/*
 * Countdown that passes each remaining time to the VIP screen's showCountdownText and does nothing
 * when it finishes.
 */
package app.consent

import android.os.CountDownTimer
import com.alrilia.currencyconverter.activity.VipActivity

class VipCountdownTimer(val activity : VipActivity, totalMillis: Long, millisInFuture: Long,
countDownInterval: Long) : CountDownTimer(millisInFuture,countDownInterval) {
    override fun onFinish() {

    }
    override fun onTick(timeUntilFinish: Long) {
        activity.showCountdownText(timeUntilFinish)
    }

}
