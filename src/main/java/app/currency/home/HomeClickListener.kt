/*
 * Handles the home page's swap, add and amount controls. Each action writes straight into
 * HomeFragment's shared sourceModel, targetModel and amount, and into the codes kept in
 * CurrencyPrefs. It then pushes that state back to the two currency views.
 */
package app.currency.home

import android.app.AlertDialog
import android.text.InputType
import android.view.View
import android.widget.EditText
import app.ads.CurrencyPrefs
import com.alrilia.currencyconverter.activity.AddCurrencyActivity
import com.alrilia.currencyconverter2.R

/**
 * action 0 swaps source and target, 1 opens Add currency, 2 edits the amount.
 */
internal class HomeClickListener(private val action: Int, private val fragment: HomeFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The swap goes through a temporary. Both models must already be set, because the
                // !! throws otherwise. The codes are saved again so that CurrencyPrefs reports the
                // swapped pair.
                val source = fragment.sourceModel
                fragment.sourceModel = fragment.targetModel
                fragment.targetModel = source
                CurrencyPrefs.setSrcCucode(fragment.activity!!, fragment.sourceModel!!.currencyCode)
                CurrencyPrefs.setDstCucode(fragment.activity!!, fragment.targetModel!!.currencyCode)
                fragment.sourceView.setInfo(fragment.sourceModel)
                fragment.targetView.setInfo(fragment.targetModel)
                // The amount stays on the source side. Only the currencies trade places.
                fragment.sourceView.setAmount(fragment.amount)
            }
            1 -> AddCurrencyActivity.launch(fragment.activity!!, -1)
            2 -> {
                val input = EditText(fragment.activity)
                // Number input with the decimal flag but no signed flag accepts digits and a
                // decimal point. It accepts no minus sign.
                input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                input.setText(fragment.amount)
                // The dialog opens with the current amount in the field. Only OK writes the edited
                // text to the fragment and the source view. Cancel leaves both unchanged.
                AlertDialog.Builder(fragment.activity)
                    .setView(input)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        fragment.amount = input.text.toString()
                        fragment.sourceView.setAmount(fragment.amount)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }
}
