/*
 * Shows a five-star rating prompt, logs that it opened, and closes on Later or back. initViews
 * binds the five star images and gives each a click handler that stores its rating in
 * CurrencyPrefs, redraws through updateStars and, half a second later, sends ratings 1 to 3 to
 * feedback and 4 or 5 to the store page before closing. canRate lets only the first star tap take
 * effect.
 */
package com.alrilia.currencyconverter.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ads.AppHelper
import app.ads.CurrencyPrefs
import app.ads.StatusBarHelper
import app.base.BaseActivity
import app.base.ViewIds
import com.alrilia.currencyconverter2.R

class CloseAppRateApp : BaseActivity() {

	/**
	 * Bound in initViews and read by updateStars; using them before initViews has run throws.
	 */
	lateinit var lnRateApp: FrameLayout
	lateinit var imgStar1: ImageView
	lateinit var imgStar2: ImageView
	lateinit var imgStar3: ImageView
	lateinit var imgStar4: ImageView
	lateinit var imgStar5: ImageView

	/**
	 * Cleared by the first accepted star tap, so taps during the 500 ms delay or after it are
	 * ignored.
	 */
	var canRate = true

	override fun onBackPressed() {

		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_rate_app)

		StatusBarHelper.setStatusBarColor(this, R.color.colorPrimary)

		// The event carries rate_info=open to mark that the prompt was shown.
		val bundle = Bundle()
		bundle.putString("rate_info", "open")
		AppHelper.logEventWithParams(applicationContext, "popup_rate", bundle)
		// The cancel button text is replaced with the Later string and the button closes through
		// onBackPressed.
		findViewById<TextView>(ViewIds.btn_cancel_noti).text = getString(R.string.later)
		findViewById<TextView>(ViewIds.btn_cancel_noti).setOnClickListener(object : View.OnClickListener {
			   override fun onClick(view:View) {
				   this@CloseAppRateApp.onBackPressed()
			   }
			})

		// updateStars needs the star views bound by initViews, so this order matters; an exception
		// from either is printed rather than closing the screen.
		try {
			initViews()
			updateStars()
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	fun initViews() {
		lnRateApp = findViewById(R.id.lnDialogRateApp)
		imgStar1 = findViewById(R.id.imgStar1Rate)
		imgStar2 = findViewById(R.id.imgStar2Rate)
		imgStar3 = findViewById(R.id.imgStar3Rate)
		imgStar4 = findViewById(R.id.imgStar4Rate)
		imgStar5 = findViewById(R.id.imgStar5Rate)

		lnRateApp.visibility = View.VISIBLE

		// Stars 1 to 3 share one pattern: save the rating, redraw at once, then after 500 ms open
		// feedback and close; canRate is cleared after posting, which still happens before the
		// delayed run because both run on the main thread.
		imgStar1.setOnClickListener(object : View.OnClickListener {
			   override fun onClick(view:View) {
				   if (canRate) {
					   CurrencyPrefs.setRateApp(this@CloseAppRateApp, 1)
					   updateStars()

					   Handler().postDelayed(object:Runnable{
						   override fun run() {
							   AppHelper.sendFeedback(this@CloseAppRateApp)
							   this@CloseAppRateApp.onBackPressed()
						   }
					   }, 500)
                        canRate = false
				   }
			   }
		   })

		imgStar2.setOnClickListener(object : View.OnClickListener {
			   override fun onClick(view:View) {
				   if (canRate) {
					   CurrencyPrefs.setRateApp(this@CloseAppRateApp, 2)
					   updateStars()

					  Handler().postDelayed(object:Runnable{
						   override fun run() {
							  AppHelper.sendFeedback(this@CloseAppRateApp)
							   this@CloseAppRateApp.onBackPressed()
						   }
					   }, 500)
					   canRate = false

				   }
			   }
		   })

		imgStar3.setOnClickListener(object : View.OnClickListener {
			   override fun onClick(view:View) {
				   if (canRate) {
					   CurrencyPrefs.setRateApp(this@CloseAppRateApp, 3)
					   updateStars()

					   Handler().postDelayed(object:Runnable{
						   override fun run() {
							   AppHelper.sendFeedback(this@CloseAppRateApp)
							   this@CloseAppRateApp.onBackPressed()
						   }
					   }, 500)
					   canRate = false

				   }
			   }
		   })

		// Stars 4 and 5 follow the same pattern but open this app's own store page, found by
		// packageName, instead of feedback.
		imgStar4.setOnClickListener(object : View.OnClickListener {
			   override fun onClick(view:View) {
				   if (canRate) {
					   CurrencyPrefs.setRateApp(this@CloseAppRateApp, 4)
					   updateStars()

					   Handler().postDelayed(object:Runnable{
						   override fun run() {
							   AppHelper.openAppInStore(this@CloseAppRateApp, packageName)
							   this@CloseAppRateApp.onBackPressed()
						   }
					   }, 500)
					   canRate = false

				   }
			   }
		   })

		imgStar5.setOnClickListener(object : View.OnClickListener {
			   override fun onClick(view:View) {
				   if (canRate) {
					   CurrencyPrefs.setRateApp(this@CloseAppRateApp, 5)
					   updateStars()

					   Handler().postDelayed(object:Runnable{
						   override fun run() {
							   AppHelper.openAppInStore(this@CloseAppRateApp, packageName)
							   this@CloseAppRateApp.onBackPressed()

						   }
					   }, 500)
					   canRate =false

				   }
			   }
		   })
	}
	/**
	 * Draws a stored rating n as selected stars before n, the emo_level image for n on star n and
	 * unselected stars after it; e.g. 3 gives selected, selected, emo_level3, unselected,
	 * unselected. 0 clears all five, and any value below 0 or above 5 leaves the images unchanged.
	 */
	fun updateStars() {
		if (CurrencyPrefs.getRateApp(this) == 0) {
			imgStar1.setImageResource(R.drawable.ic_star_un_selected)
			imgStar2.setImageResource(R.drawable.ic_star_un_selected)
			imgStar3.setImageResource(R.drawable.ic_star_un_selected)
			imgStar4.setImageResource(R.drawable.ic_star_un_selected)
			imgStar5.setImageResource(R.drawable.ic_star_un_selected)
		} else if (CurrencyPrefs.getRateApp(this) == 1) {
			imgStar1.setImageResource(R.drawable.emo_level1)
			imgStar2.setImageResource(R.drawable.ic_star_un_selected)
			imgStar3.setImageResource(R.drawable.ic_star_un_selected)
			imgStar4.setImageResource(R.drawable.ic_star_un_selected)
			imgStar5.setImageResource(R.drawable.ic_star_un_selected)
		} else if (CurrencyPrefs.getRateApp(this) == 2) {
			imgStar1.setImageResource(R.drawable.ic_star_selected)
			imgStar2.setImageResource(R.drawable.emo_level2)
			imgStar3.setImageResource(R.drawable.ic_star_un_selected)
			imgStar4.setImageResource(R.drawable.ic_star_un_selected)
			imgStar5.setImageResource(R.drawable.ic_star_un_selected)
		} else if (CurrencyPrefs.getRateApp(this) == 3) {
			imgStar1.setImageResource(R.drawable.ic_star_selected)
			imgStar2.setImageResource(R.drawable.ic_star_selected)
			imgStar3.setImageResource(R.drawable.emo_level3)
			imgStar4.setImageResource(R.drawable.ic_star_un_selected)
			imgStar5.setImageResource(R.drawable.ic_star_un_selected)
		} else if (CurrencyPrefs.getRateApp(this) == 4) {
			imgStar1.setImageResource(R.drawable.ic_star_selected)
			imgStar2.setImageResource(R.drawable.ic_star_selected)
			imgStar3.setImageResource(R.drawable.ic_star_selected)
			imgStar4.setImageResource(R.drawable.emo_level4)
			imgStar5.setImageResource(R.drawable.ic_star_un_selected)
		} else if (CurrencyPrefs.getRateApp(this) == 5) {
			imgStar1.setImageResource(R.drawable.ic_star_selected)
			imgStar2.setImageResource(R.drawable.ic_star_selected)
			imgStar3.setImageResource(R.drawable.ic_star_selected)
			imgStar4.setImageResource(R.drawable.ic_star_selected)
			imgStar5.setImageResource(R.drawable.emo_level5)
		}
	}

}
