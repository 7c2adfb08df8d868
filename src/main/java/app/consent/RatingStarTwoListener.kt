/*
 * A second-star tap saves rating 2, redraws the stars and sends feedback after 500 ms, like
 * ratings 1 and 3.
 */
package app.consent

import android.os.Handler
import android.view.View
import app.ads.AppHelper
import app.ads.CurrencyPrefs
import com.alrilia.currencyconverter.activity.MainActivity

class RatingStarTwoListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.enabled) {
            CurrencyPrefs.setRateApp(activity, 2)
            activity.updateRatingStars()
            // enabled stays false until the delayed block runs, so repeat taps do nothing.
            activity.enabled = false

            Handler().postDelayed({
                AppHelper.sendFeedback(activity)
                activity.enabled = true
            }, 500)
        }
    }
}
