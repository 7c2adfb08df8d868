package app.currency.ui.swipe

import android.graphics.Canvas
import android.graphics.Color

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.adapter.FavoriteCurrencyAdapter
import app.adapter.marker.AdapterMarker

/**
 * adapter must be a FavoriteCurrencyAdapter, because onMove casts it.
 */
class SwipeCallback(private val adapter: AdapterMarker):
    ItemTouchHelper.Callback(){
    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Row fades with swipe distance. On a 300 px wide row, dX = -150 gives alpha 0.5, and a
        // full-width swipe gives 0.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            viewHolder.itemView.alpha = 1 - Math.abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.translationX = dX
        } else {
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }

    /**
     * Grids drag in all four directions and never swipe. Lists drag vertically and swipe sideways.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Set movement flags based on the layout manager
        return if (recyclerView.layoutManager is GridLayoutManager) {
            val dragFlags =
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
            val swipeFlags = 0
            makeMovementFlags(dragFlags, swipeFlags)
        } else {
            val dragFlags =
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
            makeMovementFlags(dragFlags, swipeFlags)
        }
    }

    /**
     * Tints only when a drag or swipe starts. clearView restores the idle colour.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is SwipeableHolder) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY)
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun isLongPressDragEnabled(): Boolean
    {
        return true
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        // Swipe drawing changed alpha. Without this reset, a recycled row would stay faded.
        viewHolder.itemView.alpha = 1.0f

        // Tell the view holder it's time to restore the idle state
        if (viewHolder is SwipeableHolder) {
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Items of different view types never swap places.
        if (source.itemViewType != target.itemViewType) {
            return false
        }

        // Tell the adapter to move the item
        val sourcePosition = source.adapterPosition
        val targetPosition = target.adapterPosition
        val favoriteAdapter = adapter as FavoriteCurrencyAdapter
        // Move the item in the backing list before notifying, the way notifyItemMoved shifts the
        // rows between, so adapter positions match the data also when the target is not adjacent.
        favoriteAdapter.currencyList.add(targetPosition, favoriteAdapter.currencyList.removeAt(sourcePosition))

        // Tell the recycler view to move the item
        favoriteAdapter.notifyItemMoved(sourcePosition, targetPosition)
        favoriteAdapter.listener?.reloadFavourites()
        return true
    }
    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
