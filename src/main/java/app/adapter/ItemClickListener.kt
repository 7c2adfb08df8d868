/*
 * Passes a tapped row's model on to the adapter's listener as the chosen currency.
 */
package app.adapter

import android.view.View

import app.currency.data.CurrencyModel
import app.currency.home.HomeFragment

/**
 * Holds the adapter rather than its listener, so a listener set after binding is still reached.
 */
class ItemClickListener(
    private val adapter: CurrencyAdapter,
    private val currencyModel: CurrencyModel
) : View.OnClickListener {
    /**
     * Requires the listener to be null or a HomeFragment, because of the cast; when it is null the
     * tap is ignored.
     */
    override fun onClick(view: View?) {
        (adapter.listener as HomeFragment?)?.onCurrencySelected(currencyModel)
    }
}
