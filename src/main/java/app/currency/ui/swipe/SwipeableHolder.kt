package app.currency.ui.swipe

/**
 * Marker type. SwipeCallback tints only holders that implement it, and casts them to
 * FavoriteViewHolder.
 */
interface SwipeableHolder {
}
