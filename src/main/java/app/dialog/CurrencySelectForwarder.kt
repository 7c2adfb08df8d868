/*
 * Wraps a RateListener so a picked currency first dismisses the list dialog and then reaches the
 * caller.
 */
package app.dialog

import app.currency.data.CurrencyModel
import app.state.RateListener

class CurrencySelectForwarder(private val dialog: CurrencyListDialog, private val listener: RateListener) : RateListener {
    override fun onRateReceived(currencyModel: CurrencyModel) {
        dialog.dismiss()
        listener.onRateReceived(currencyModel)
    }
}
