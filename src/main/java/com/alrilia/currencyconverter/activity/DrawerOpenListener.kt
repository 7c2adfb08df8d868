/*
 * Opens the given layout's navigation drawer from its start edge each time the view it is set on
 * is clicked.
 */
package com.alrilia.currencyconverter.activity

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

class DrawerOpenListener(private val drawerLayout: DrawerLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        drawerLayout.openDrawer(GravityCompat.START)
    }
}
