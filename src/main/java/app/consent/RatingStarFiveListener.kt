/*
 * On a fifth-star tap, saves a rating of 5, redraws the stars and opens the app's store page 500
 * ms later.
 */
package app.consent

import android.os.Handler
import android.view.View
import app.ads.AppHelper
import app.ads.CurrencyPrefs
import com.alrilia.currencyconverter.activity.MainActivity

class RatingStarFiveListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.enabled) {
            CurrencyPrefs.setRateApp(activity, 5)
            activity.updateRatingStars()
            // Taps are ignored until the delayed block sets enabled back to true.
            activity.enabled = false

            Handler().postDelayed({
                AppHelper.openAppInStore(activity, activity.packageName)
                activity.enabled = true
            }, 500)
        }
    }
}
