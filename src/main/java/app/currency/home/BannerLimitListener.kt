/*
 * Shows ChartFragment's banner_limit layout when the limit check reports false and hides it when
 * true, looking the view up in owner.rootView on each callback.
 */
package app.currency.home

import android.view.View
import android.widget.LinearLayout
import app.ads.CallbackWrapper
import app.base.ViewIds

internal class BannerLimitListener(private val owner: ChartFragment) : CallbackWrapper.LimitListener {
    override fun onLimitChecked(flag: Boolean) {
        if (!flag) {
            owner.rootView.findViewById<LinearLayout>(ViewIds.banner_limit).visibility = View.VISIBLE
        } else {
            owner.rootView.findViewById<LinearLayout>(ViewIds.banner_limit).visibility = View.GONE
        }
    }
}
