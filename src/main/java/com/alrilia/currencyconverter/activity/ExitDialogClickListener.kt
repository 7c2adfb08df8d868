package com.alrilia.currencyconverter.activity

import android.view.View
import android.widget.LinearLayout
import com.alrilia.currencyconverter2.R

/**
 * action 0 is the panel around the exit dialog and 1 its cancel button: both hide it. 2 is its yes
 * button, which quits.
 */
class ExitDialogClickListener(private val action: Int, private val activity: MainActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 2) {
            activity.quitApp()
        } else {
            activity.findViewById<LinearLayout>(R.id.lnDialogExitApp).visibility = View.GONE
        }
    }
}
