/*
 * Supplies the main pager's four pages and creates a new fragment for each position the pager asks
 * for. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches onResume, so
 * HomeFragment registers its receiver only while it is the current page.
 */
package app.currency.home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

internal class HomePagerAdapter(context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(
    fragmentManager,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    val pageCount = 4

    // The order of the bottom and drawer menus: home, favourites, chart, settings.
    override fun getItem(position: Int): Fragment {
        // Any position other than 0, 1 or 2 falls to SettingsFragment.
        return when (position) {
            0 -> HomeFragment()
            1 -> FavouriteFragment()
            2 -> ChartFragment()
            else -> SettingsFragment()
        }
    }

    override fun getCount(): Int {
        return pageCount
    }
}
