package app.currency.home

import android.content.Intent
import android.view.View
import com.alrilia.currencyconverter.activity.MainActivity
import com.alrilia.currencyconverter.activity.SelectLanguage
import com.alrilia.currencyconverter.activity.VipActivity

/**
 * action picks the handler: 0 opens VIP, 1 starts the remove-ads purchase, 2 opens language
 * selection. target must be a SettingsFragment or the cast throws.
 */
class SettingsClickListener (val action: Int, val target : Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                VipActivity.start(
                    (target as SettingsFragment).activity!!
                )
            }
            1 -> {
                val settingsFragment = target as SettingsFragment
                // mainActivity is filled from the host on first use, so later clicks reuse the
                // cached reference.
                if (settingsFragment.mainActivity == null) {
                    settingsFragment.mainActivity = settingsFragment.activity as MainActivity?
                }

                settingsFragment.mainActivity!!.launchRemoveAdsPurchase()
            }
            2 -> {
                (target as SettingsFragment)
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
