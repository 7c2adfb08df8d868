/*
 * Turns each edit of the source amount into converted amounts for the target view and for every
 * row of the cached rate list. An empty input zeroes the target and every cached row without
 * converting anything. Otherwise the parsed value goes to CurrencyConverter.convert for the target
 * currency first. Only inside that callback does it start one conversion per cached rate, and each
 * of those callbacks refreshes the list adapter. Results are formatted to the decimal-digit count
 * from CurrencyPrefs and passed through AmountFormatter, while failures show "#error" and start
 * the fragment's internet check.
 */
package app.currency.home

import android.util.Log
import android.view.View
import app.ads.CurrencyPrefs
import app.dialog.AmountFormatter
import app.state.CurrencyConverter
import app.state.RateCache
import com.alrilia.currencyconverter.customview.CurrencyConvertView

internal class AmountChangeListener(private val fragment: HomeFragment) :
    CurrencyConvertView.AmountChangeListener {

    /**
     * Left empty, so selecting the amount field has no effect here.
     */
    override fun onAmountSelected() {

    }

    override fun onAmountChanged(s: String?) {
        // A null s throws here, outside the try below. An empty string resets every amount and
        // returns before any conversion.
        if (s!! == "") {
            fragment.targetView.setAmount("0.00")

            // rates is non-null once HomeFragment.onCreateView has run, since it creates an empty
            // list when none exists.
            for (model in RateCache.getInstance().rates!!) {
                model.amount = "0"
            }
            fragment.homeCurrencyAdapter.notifyDataSetChanged()

            return
        }

        try {
            // Hidden again when the target callback comes, with a result or an error.
            fragment.loadingDlg.visibility = View.VISIBLE

            // Input such as "." makes toDouble throw; the catch below logs it, hides the loading
            // view and leaves the shown values.
            val value = s.toDouble()

            // Converts to the target currency first. The per-row conversions start from its
            // callback, after the loading view is hidden.
            CurrencyConverter.convert(
                fragment.context!!, value, fragment.sourceModel!!.currencyCode,
                fragment.targetModel!!.currencyCode, object : CurrencyConverter.ConvertCallback {

                    override fun onConverted(d: Double?, e: Exception?) {
                        fragment.loadingDlg.visibility = View.GONE
                        if (e != null) {
                            fragment.targetView.setAmount("#error")
                            fragment.checkInternet()
                            Log.i("2213", e.message!!)
                        } else {
                            // With a decimal-digit setting of 2 and d = 3.14159, the pattern is
                            // "%.2f" and the formatted string is "3.14" before AmountFormatter.
                            var str : String = "%." + CurrencyPrefs.getDcmDigit(fragment.context!!) + "f"
                            str = String.format(str, d)

                            Log.i("2213", "$str value: $d")
                            str = AmountFormatter.format(str)
                            fragment.targetView.setAmount(str)
                        }

                        // Runs after both branches, so the rows are converted even when the target
                        // conversion failed. Each row converts the same value from the source
                        // currency.
                        for (model in RateCache.getInstance().rates!!) {
                            CurrencyConverter.convert(
                                fragment.context!!, value, fragment.sourceModel!!.currencyCode,
                                model.currencyCode, object : CurrencyConverter.ConvertCallback {

                                    override fun onConverted(d: Double?, e: Exception?) {
                                        if (e != null) {
                                            model.amount = "#error"
                                            fragment.checkInternet()
                                            Log.i("2213", e.message!!)
                                        } else {
                                            var str : String =
                                                "%." + CurrencyPrefs.getDcmDigit(fragment.context!!) + "f"
                                            str = String.format(str, d)
                                            Log.i("2213", "$str value: $d")
                                            str = AmountFormatter.format(str)
                                            model.amount = str
                                        }
                                        // Called once per row callback, so a list of n rates is
                                        // redrawn n times.
                                        fragment.homeCurrencyAdapter.notifyDataSetChanged()
                                    }
                                })
                        }
                    }
                })
        } catch (ex: Exception) {
            // A parse failure means convert is never called, so no callback would hide the loading
            // view; it is hidden here instead.
            fragment.loadingDlg.visibility = View.GONE
            ex.printStackTrace()
        }

    }

    override fun onAmountEdited(s: String?) {

    }
}
