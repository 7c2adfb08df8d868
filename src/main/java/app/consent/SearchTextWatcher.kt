/*
 * Feeds each change of the search text into the add-currency screen's adapter filter, so the list
 * narrows as the user types.
 */
package app.consent

import android.text.Editable
import android.text.TextWatcher
import com.alrilia.currencyconverter.activity.AddCurrencyActivity

class SearchTextWatcher(val activity: AddCurrencyActivity) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        activity.adapter.filter.filter(charSequence)
    }

    override fun afterTextChanged(editable: Editable) {}
}
