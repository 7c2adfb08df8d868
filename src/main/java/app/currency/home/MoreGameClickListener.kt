/*
 * Toggles the settings page's more-apps section. Showing it makes the list and the hide label
 * visible and removes the show label. Hiding it does the reverse.
 */
package app.currency.home

import android.view.View

/**
 * action 0 shows the more-apps list, 1 hides it.
 */
internal class MoreGameClickListener(private val action: Int, private val fragment: SettingsFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Any action other than 0 hides the section.
        val show = action == 0
        fragment.moreGameList.visibility = if (show) View.VISIBLE else View.GONE
        fragment.hideMoreGameText.visibility = if (show) View.VISIBLE else View.GONE
        fragment.moreGameText.visibility = if (show) View.GONE else View.VISIBLE
    }
}
