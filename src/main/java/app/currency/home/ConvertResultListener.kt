package app.currency.home

import app.ads.CurrencyPrefs
import app.currency.data.CurrencyModel
import app.state.RateListener

/**
 * Stores the picked currency on whichever chart side opened the list, saves its code, then
 * redraws.
 */
class ConvertResultListener(private val holder: ChartFragment.CurrencyListLoader) : RateListener {
    override fun onRateReceived(currencyModel: CurrencyModel?) {
        // A view matching neither side skips the update but still refreshes the chart.
        if (holder.countryView == holder.chartFragment.sourceView) {
            CurrencyPrefs.setChartCucode(holder.chartFragment.activity!!, currencyModel!!.currencyCode)
            holder.chartFragment.sourceMoney = currencyModel
            holder.chartFragment.sourceView.setInfo(holder.chartFragment.sourceMoney)
        } else if (holder.countryView == holder.chartFragment.targetView) {
            CurrencyPrefs.setDstChartCucode(holder.chartFragment.activity!!, currencyModel!!.currencyCode)
            holder.chartFragment.targetMoney = currencyModel
            holder.chartFragment.targetView.setInfo(holder.chartFragment.targetMoney)
        }
        holder.chartFragment.loadChartData()
    }
}
