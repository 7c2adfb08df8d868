/*
 * Gives the activity's display size in pixels and converts dp to pixels with the system display
 * metrics.
 */
package app.ads

import android.app.Activity
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

class DisplayUtils {

    companion object {

        fun getScreenSize(activity: Activity): Array<Int> {
            val displayMetrics = DisplayMetrics()
            val wm = activity.windowManager
            wm.defaultDisplay.getMetrics(displayMetrics)
            // The array is ordered as width then height.
            return arrayOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }

        fun dpToPx(dp: Int): Int {
            val displayMetrics = Resources.getSystem().displayMetrics
            val px =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
            return px
        }
    }
}
