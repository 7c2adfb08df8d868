package app.adapter

import android.view.MotionEvent
import android.view.View

import app.currency.home.FavouriteFragment

class DragStartListener(
    private val adapter: FavoriteCurrencyAdapter,
    private val holder: FavoriteCurrencyAdapter.FavoriteViewHolder
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Drag starts on touch-down, with no long press. The listener must be a FavouriteFragment
        // with a non-null touchHelper.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val marker = adapter.listener
            if (marker != null) {
                val frag = marker as FavouriteFragment
                frag.touchHelper!!.startDrag(holder)
            }
            view.alpha = 0.8f
        } else {
            view.alpha = 1.0f
        }
        return false
    }
}
