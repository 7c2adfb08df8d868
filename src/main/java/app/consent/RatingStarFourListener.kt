/*
 * On a fourth-star tap, saves a rating of 4, redraws the stars and opens the app's store page 500
 * ms later.
 */
package app.consent

import android.os.Handler
import android.view.View
import app.ads.AppHelper
import app.ads.CurrencyPrefs
import com.alrilia.currencyconverter.activity.MainActivity

class RatingStarFourListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.enabled) {
            CurrencyPrefs.setRateApp(activity, 4)
            activity.updateRatingStars()
            // Clearing enabled makes the star listeners ignore taps until the delayed block sets
            // it back.
            activity.enabled = false

            Handler().postDelayed({
                AppHelper.openAppInStore(activity, activity.packageName)
                activity.enabled = true
            }, 500)
        }
    }
}
