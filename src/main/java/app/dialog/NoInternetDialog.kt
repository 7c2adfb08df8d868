/*
 * Shows a notice that can't be cancelled, with a title and message from the caller, a close button
 * and a button that opens the system Wi-Fi settings. Both buttons dismiss the dialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import app.currency.home.HomeFragment.NetworkCheckCallback.NoInternetDialogCallback

import com.alrilia.currencyconverter2.R

class NoInternetDialog(activity: Activity, title: String, message: String, onActionSelect: NoInternetListener) :
    Dialog(activity) {

    init {
        val view: View  =
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_no_internet, null)
        view.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.btn_turn_on_wifi).setOnClickListener {
            // onActionSelect must be a NoInternetDialogCallback here; any other NoInternetListener
            // makes this cast throw a ClassCastException.
            val callback = onActionSelect as NoInternetDialogCallback?
            callback?.let {
                // Opens the system Wi-Fi settings from the Home fragment, then the dialog closes
                // either way.
                it.networkCheck.fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            dismiss()
        }

        view.findViewById<TextView>(app.base.ViewIds.noti_text_title).setText(title)
        view.findViewById<TextView>(app.base.ViewIds.noti_text_message).setText(message)
        setContentView(view)
        setCancelable(false)

    }

    /**
     * An empty type: the Wi-Fi button depends on the listener's runtime type, not on calling a
     * method of it.
     */
    interface NoInternetListener {}
}
