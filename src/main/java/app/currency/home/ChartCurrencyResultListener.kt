/*
 * Takes the currency picked for one side of the chart: it saves that currency's code in the
 * preferences, sets it on the fragment and shows it in that side's view, then reloads the chart
 * data.
 */
package app.currency.home

import app.ads.CurrencyPrefs
import app.currency.data.CurrencyModel
import app.state.RateListener

class ChartCurrencyResultListener(private val loader: ChartFragment.CurrencyListLoader) : RateListener {
    override fun onRateReceived(currencyModel: CurrencyModel?) {
        // The side is found by comparing view identity; if the loader's view is neither side,
        // nothing is saved, but the chart still reloads.
        if (loader.countryView == loader.chartFragment.sourceView) {
            // A null currency model throws here, before anything is saved.
            CurrencyPrefs.setChartCucode(loader.chartFragment.activity!!, currencyModel!!.currencyCode)
            loader.chartFragment.sourceMoney = currencyModel
            loader.chartFragment.sourceView.setInfo(loader.chartFragment.sourceMoney)
        } else if (loader.countryView == loader.chartFragment.targetView) {
            CurrencyPrefs.setDstChartCucode(loader.chartFragment.activity!!, currencyModel!!.currencyCode)
            loader.chartFragment.targetMoney = currencyModel
            loader.chartFragment.targetView.setInfo(loader.chartFragment.targetMoney)
        }
        loader.chartFragment.loadChartData()
    }
}
