/*
 * Sets a ViewPager page's alpha, offset and scale from its position. Position 0 is centred,
 * negative positions lie to the left and positive ones to the right.
 */
package app.currency.converter.util

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * The page leaving to the right fades and shrinks behind the one coming in.
 */
class DepthPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Pages at or left of centre keep full size, and so do pages more than one width to the
        // right. Only pages beyond one width on either side are hidden.
        if (position <= 0f || position > 1f) {
            page.alpha = if (position < -1f || position > 1f) 0f else 1f
            page.translationX = 0f
            page.scaleX = 1f
            page.scaleY = 1f
        } else {
            page.alpha = 1 - position
            // Offsetting by -position times the width cancels the pager's own slide, so the page
            // stays in place. At position 0.5 the page has alpha 0.5 and scale 0.75 + 0.25 × 0.5 =
            // 0.875.
            page.translationX = page.width * -position
            val scale = 0.75f + 0.25f * (1 - abs(position))
            page.scaleX = scale
            page.scaleY = scale
        }
    }
}
