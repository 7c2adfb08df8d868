/*
 * Shows an exit splash layout with the primary status bar color, ignores the back button, and
 * finishes itself 2000 ms after creation.
 */
package com.alrilia.currencyconverter.activity

import android.os.Bundle
import android.os.Handler
import app.ads.StatusBarHelper
import app.base.BaseActivity
import com.alrilia.currencyconverter2.R

class ExitSplashScreenActivity : BaseActivity() {
    val splashDelay: Long = 2000
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit_splash_screen)
        StatusBarHelper.setStatusBarColor(this, R.color.colorPrimary)
        // Handler() binds to the looper of the calling thread, which is the main thread here.
        Handler().postDelayed(Runnable { finish() }, splashDelay)
    }

    override fun onBackPressed() {
        // do nothing
    }
}
