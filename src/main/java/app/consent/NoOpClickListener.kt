/*
 * Click listener whose onClick ignores every click and does nothing.
 */
package app.consent

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {}
}
