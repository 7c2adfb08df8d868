package app.adapter

import android.view.View

import app.currency.data.CurrencyModel

class DeleteClickListener(
    private val adapter: FavoriteCurrencyAdapter,
    private val currency: CurrencyModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Removes the first equal entry, refreshes every row, then tells the fragment through
        // refreshList.
        adapter.currencyList.remove(currency)
        adapter.notifyDataSetChanged()
        adapter.listener?.refreshList()
    }

}
