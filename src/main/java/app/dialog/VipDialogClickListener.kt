package app.dialog

import android.view.View

// Action 0 is the watch-video button, action 1 the get-VIP button.
class VipDialogClickListener(
    private val action: Int,
    private val dialog: VipOrVideoDialog,
    private val listener: VipOrVideoDialog.VipDialogListener
) :
    View.OnClickListener {
    /**
     * Any action other than 0 or 1 throws.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                listener.onWatchVideo()
                dialog.dismiss()
            }
            1 -> {
                listener.onGetVip()
                dialog.dismiss()
            }

            else -> throw NullPointerException()
        }
    }
}
