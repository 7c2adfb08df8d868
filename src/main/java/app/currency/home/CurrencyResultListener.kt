/*
 * Applies a currency chosen in the list dialog to whichever convert view opened it. The task's
 * view is compared with the fragment's source and target views. For the one that matches, its
 * currency code is saved in CurrencyPrefs, its model is replaced and its view is refreshed. In
 * every case the source view's amount is then set again from the fragment's stored amount.
 */
package app.currency.home

import app.ads.CurrencyPrefs
import app.currency.data.CurrencyModel
import app.state.RateListener

class CurrencyResultListener(private val task: HomeFragment.CurrencyLoadTask) : RateListener {

    override fun onRateReceived(currencyModel: CurrencyModel?) {
        when {
            task.view == task.fragment.sourceView -> {
                // currencyModel!! throws if the dialog reports no model.
                CurrencyPrefs.setSrcCucode(task.fragment.activity!!, currencyModel!!.currencyCode)
                task.fragment.sourceModel = currencyModel
                task.fragment.sourceView.setInfo(task.fragment.sourceModel)
            }
            task.view == task.fragment.targetView -> {
                CurrencyPrefs.setDstCucode(task.fragment.activity!!, currencyModel!!.currencyCode)
                task.fragment.targetModel = currencyModel
                task.fragment.targetView.setInfo(task.fragment.targetModel)
            }
        }
        task.fragment.sourceView.setAmount(task.fragment.amount)
    }
}
