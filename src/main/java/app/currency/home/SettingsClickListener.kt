/*
 * Routes a settings-row click to one of three actions, chosen by the number given at construction;
 * any other number makes the click do nothing.
 */
package app.currency.home

import android.content.Intent
import android.view.View
import com.alrilia.currencyconverter.activity.MainActivity
import com.alrilia.currencyconverter.activity.SelectLanguage
import com.alrilia.currencyconverter.activity.VipActivity

/**
 * action picks the handler: 0 opens VIP, 1 starts the remove-ads purchase, 2 opens language
 * selection.
 */
class SettingsClickListener (val action: Int, val target : SettingsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // activity!! throws if the fragment is detached when the row is clicked.
                VipActivity.start(
                    target.activity!!
                )
            }
            1 -> {
                // mainActivity is filled once from the host activity and then reused; the cast
                // throws if the host is not a MainActivity.
                if (target.mainActivity == null) {
                    target.mainActivity = target.activity as MainActivity?
                }

                target.mainActivity!!.launchRemoveAdsPurchase()
            }
            2 -> {
                target.startActivity(
                    Intent(
                        target.activity!!,
                        SelectLanguage::class.java
                    )
                )
            }

        }


    }
}
