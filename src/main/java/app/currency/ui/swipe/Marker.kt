package app.currency.ui.swipe

/**
 * The favourites screen, told when a row was deleted or moved.
 */
interface Marker {
    fun refreshList()
    fun reloadFavourites()
}
