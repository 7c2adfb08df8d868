package app.dialog

import android.view.View

// Action 0 is the watch-video button, action 1 the get-VIP button.
class VipDialogClickListener(private val action: Int, private val dialog: Any, private val listener: Any) :
    View.OnClickListener {
    /**
     * Any action other than 0 or 1 throws. The casts throw if dialog or listener are other types.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (listener as VipOrVideoDialog.VipDialogListener).onWatchVideo()
                (dialog as VipOrVideoDialog).dismiss()
            }
            1 -> {
                (listener as VipOrVideoDialog.VipDialogListener).onGetVip()
                (dialog as VipOrVideoDialog).dismiss()
            }

            else -> throw NullPointerException()
        }
    }
}
