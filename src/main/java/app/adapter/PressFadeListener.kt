/*
 * Dims a view to 80% opacity on touch-down, restores it on any other action, and returns false so
 * clicks still fire.
 */
package app.adapter

import android.view.MotionEvent
import android.view.View

object PressFadeListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.alpha = 0.8f
        } else {
            view.alpha = 1.0f
        }
        return false
    }
}
