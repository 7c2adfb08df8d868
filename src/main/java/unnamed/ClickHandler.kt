/*
 * Handles the VIP screen's two buttons. Close goes back through onBackPressed. Buy starts the
 * subscription named by the ID_SUBSCRIPTION string, but only once billingReady is true; before
 * that it shows a short toast.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.alrilia.currencyconverter.activity.VipActivity
import com.alrilia.currencyconverter2.R

/**
 * action 0 buys VIP through billing, 1 closes the VIP screen.
 */
class ClickHandler(private val action: Int, private val activity: VipActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 1) {
            activity.onBackPressed()
        } else if (activity.billingReady) {
            // billingProcessor is dereferenced with !!, so billingReady must only become true once
            // the processor exists.
            activity.billingProcessor!!.subscribe(activity, activity.getString(R.string.ID_SUBSCRIPTION))
        } else {
            Toast.makeText(activity, R.string.billing_not_initialized, Toast.LENGTH_SHORT).show()
        }
    }
}
