/*
 * Shows the chart fragment's limit banner when a limit check reports not allowed, and hides it
 * otherwise.
 */
package app.currency.home

import android.view.View
import android.widget.LinearLayout
import app.ads.CallbackWrapper
import app.base.ViewIds

class LoadingCallback(val owner: ChartFragment.ChartDataLoader) : CallbackWrapper.LimitListener {
    override fun onLimitChecked(allowed: Boolean) {
        if (!allowed) {
            // rootView!! throws if the chart fragment has no root view when the result arrives.
            owner.chartFragment.rootView!!.findViewById<LinearLayout>(ViewIds.banner_limit).visibility =
                View.VISIBLE
        } else {
            owner.chartFragment.rootView!!.findViewById<LinearLayout>(ViewIds.banner_limit).visibility =
                View.GONE
        }
    }
}
