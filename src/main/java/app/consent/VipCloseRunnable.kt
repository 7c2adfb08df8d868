package app.consent

import android.view.View
import android.widget.ImageView
import app.base.ViewIds
import com.alrilia.currencyconverter.activity.VipActivity

class VipCloseRunnable(val activity: VipActivity) : Runnable {
    /**
     * Sets purchased first, then makes the close icon visible.
     */
    override fun run() {
        activity.setPurchased(true)
        val ic_close: ImageView = activity.findViewById(ViewIds.ic_close)
        ic_close.visibility = View.VISIBLE
    }
}
