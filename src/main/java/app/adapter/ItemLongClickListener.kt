/*
 * Copies a long-pressed row's value to the clipboard and confirms it with a toast, doing so only
 * while the adapter has a listener.
 */
package app.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import app.currency.data.CurrencyModel
import app.currency.home.HomeFragment

import com.alrilia.currencyconverter2.R

class ItemLongClickListener(
    private val adapter: CurrencyAdapter,
    private val currencyModel: CurrencyModel
) : View.OnLongClickListener {
    /**
     * Nothing runs if the listener is null; it must otherwise be a HomeFragment.
     */
    override fun onLongClick(v: View?): Boolean {
        (adapter.listener as HomeFragment?)?.apply {
            // The fragment must be attached to an activity here, or the non-null assertion throws.
            activity!!.run {
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            }.apply {
                // The clip text is the symbol, a space and the amount, e.g. "$ 12.50".
                setPrimaryClip(
                    ClipData.newPlainText(
                        "CurrencyConverter",
                        currencyModel.symbolNative + " " + currencyModel.amount
                    )
                )
            }
            baseActivity.showToast(getString(R.string.value_copied))
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
