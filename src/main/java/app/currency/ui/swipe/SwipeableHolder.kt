package app.currency.ui.swipe

/**
 * Marker type. SwipeCallback tints only holders that implement it.
 */
interface SwipeableHolder {
}
