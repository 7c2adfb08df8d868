/*
 * Click listener that just closes the given currency list dialog.
 */
package app.dialog

import android.view.View

class DismissClickListener(private val dialog: CurrencyListDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
