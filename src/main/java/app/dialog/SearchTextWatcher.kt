/*
 * Passes the search field's whole current text to the adapter's filter on every edit; the other
 * two TextWatcher callbacks do nothing.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher

import app.adapter.AddCurrencyAdapter

class SearchTextWatcher(private val adapter: AddCurrencyAdapter) : TextWatcher {

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        adapter.getFilter().filter(sequence)
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {}
}
