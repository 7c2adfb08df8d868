/*
 * A three-star tap saves rating 3, redraws the stars and calls sendFeedback after 500 ms rather
 * than opening the store.
 */
package app.consent

import android.os.Handler
import android.view.View
import app.ads.AppHelper
import app.ads.CurrencyPrefs
import com.alrilia.currencyconverter.activity.MainActivity

class RatingStarThreeListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.enabled) {
            CurrencyPrefs.setRateApp(activity, 3)
            activity.updateRatingStars()
            // Blocking taps here keeps a second tap from queuing another delayed feedback call.
            activity.enabled = false

            Handler().postDelayed({
                AppHelper.sendFeedback(activity)
                activity.enabled = true
            }, 500)
        }
    }
}
