/*
 * Opens AddCurrencyActivity from the owning fragment's activity when tapped; FavouriteFragment
 * attaches it to its floating action button.
 */
package app.currency.home

import android.view.View
import com.alrilia.currencyconverter.activity.AddCurrencyActivity

internal class AddCurrencyClickListener(private val fragment: FavouriteFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        AddCurrencyActivity.launch(fragment.activity!!, -1)
    }
}
