/*
 * Colors the activity's status bar from a color resource id on API 21 and later; it first enables
 * system-bar background drawing and clears translucent status, because statusBarColor only takes
 * effect then, and it leaves older versions unchanged.
 */
package app.ads

import android.app.Activity
import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat

class StatusBarHelper {
    companion object {
        fun setStatusBarColor(activity: Activity, color: Int) {
            if (Build.VERSION.SDK_INT >= 21) {
                val window: Window = activity.window
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = ContextCompat.getColor(activity, color)
            }
        }
    }
}
