/*
 * Shows a choice between watching a video and getting VIP, under a title and message from the
 * caller, and can't be cancelled. Each of those two buttons calls its VipDialogListener method
 * before dismissing, so the callback runs while the dialog is still showing. The close button
 * dismisses without any callback.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alrilia.currencyconverter2.R

class VipOrVideoDialog(activity: Activity, title: String, message: String, onActionSelect: VipDialogListener) :
    Dialog(activity) {

    init {
        val view: View  =
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_vip_or_video, null)

        view.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.btn_watch_video).setOnClickListener {
            onActionSelect.onWatchVideo()
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.btn_getvip).setOnClickListener() {
            onActionSelect.onGetVip()
            dismiss()
        }

        view.findViewById<TextView>(app.base.ViewIds.noti_text_title).setText(title)
        view.findViewById<TextView>(app.base.ViewIds.noti_text_message).setText(message)

        setContentView(view)
        setCancelable(false)
    }

    /**
     * The two choices the dialog reports; closing the dialog has no callback.
     */
    interface VipDialogListener {
        fun onWatchVideo()
        fun onGetVip()
    }


}
