/*
 * On a first-star tap, saves a rating of 1, redraws the stars and, 500 ms later, sends feedback
 * instead of opening the store.
 */
package app.consent

import android.os.Handler
import android.view.View
import app.ads.AppHelper
import app.ads.CurrencyPrefs
import com.alrilia.currencyconverter.activity.MainActivity

class RatingStarOneListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.enabled) {
            CurrencyPrefs.setRateApp(activity, 1)
            activity.updateRatingStars()
            // Taps stay blocked until the delayed block resets enabled.
            activity.enabled = false

            Handler().postDelayed({
                AppHelper.sendFeedback(activity)
                activity.enabled = true
            }, 500)
        }
    }
}
