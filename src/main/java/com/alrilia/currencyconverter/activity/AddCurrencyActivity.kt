/*
 * Lets the user pick a currency from the full list and append it to the saved favourites held in
 * RateCache. onCreate sets up the search bar and list, decides from the saved count whether adding
 * is gated, and starts LoadCurrenciesTask, which fills allCurList off the main thread before
 * building the adapter. A selection reaches onRateReceived, which either saves at once or offers
 * non-VIP users past the limit a VIP screen or a rewarded video through proceedAdd. saveCurrency
 * persists the whole list, tells other screens to refresh and closes the activity.
 */
package com.alrilia.currencyconverter.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AddCurrencyAdapter
import app.base.BaseActivity
import app.base.CurrencyLoader
import app.base.ViewIds
import app.consent.SearchTextWatcher
import app.currency.data.CurrencyDetail
import app.currency.data.CurrencyModel
import app.currency.data.CurrencyRepository
import app.currency.home.FavouriteFragment
import app.dialog.VipOrVideoDialog
import app.ads.AppHelper
import app.ads.CurrencyPrefs
import app.ads.DisplayUtils
import app.ads.InterstitialAdManager
import app.ads.RewardedAdManager
import app.ads.StatusBarHelper
import app.state.RateCache
import app.state.RateListener
import com.alrilia.currencyconverter2.R
import app.mobile.ads.core.display.helper.NativeAds

class AddCurrencyActivity : BaseActivity(), RateListener {
	/**
	 * Filled on a background thread by LoadCurrenciesTask and read only afterwards in
	 * onPostExecute; reading it earlier throws because it is lateinit.
	 */
	lateinit var allCurList: ArrayList<CurrencyDetail>
	lateinit var adapter: AddCurrencyAdapter
	// More than 3 saved currencies require VIP or a rewarded video to add another one
	private var vipRequired = false

	companion object {

		/**
		 * A requestCode of -1 starts the screen without expecting a result; any other value goes
		 * to startActivityForResult.
		 */
		fun launch(activity: Activity, requestCode: Int) {
			val intent = Intent(activity, AddCurrencyActivity::class.java)
			if (requestCode == -1) {
				activity.startActivity(intent)
			} else {
				activity.startActivityForResult(intent, requestCode)
			}
		}
	}

	override fun onBackPressed() {
		// The exit interstitial is shown only when adding was not gated; either way the activity
		// finishes.
		if (!vipRequired) {
			InterstitialAdManager.getInstance().showInterstitial(applicationContext, "addCu_exit")
		}
		finish()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_add_currency)
		StatusBarHelper.setStatusBarColor(this, R.color.colorPrimary)

		val size = DisplayUtils.getScreenSize(this)
		// Width is the first value from getScreenSize minus 62 dp, e.g. 1080 px minus 186 px gives
		// 894 px on a screen where 62 dp is 186 px.
		findViewById<EditText>(ViewIds.searchBar).layoutParams.width =
			size[0] - DisplayUtils.dpToPx(62)
		findViewById<ImageView>(ViewIds.btnSearch).setOnClickListener(ClickHandler(0, this))
		findViewById<EditText>(ViewIds.searchBar).addTextChangedListener(SearchTextWatcher(this))
		findViewById<RecyclerView>(ViewIds.allCuList).layoutManager =
			LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
		findViewById<RecyclerView>(ViewIds.allCuList).isNestedScrollingEnabled = false

		findViewById<ImageView>(ViewIds.imgBack).setOnClickListener(ClickHandler(1, this))

		val rates = RateCache.getInstance().rates
		// The cache must already hold the saved list, since !! throws otherwise; 4 saved
		// currencies make this true, 3 make it false, and it is set only here, so it stays fixed
		// while the activity lives.
		vipRequired = rates!!.size > 3

		NativeAds.load(
			findViewById<LinearLayout>(ViewIds.lnNative),
			this, true, "addcurrency_activity"
		)

		LoadCurrenciesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
	}

	override fun onRateReceived(item: CurrencyModel) {
		// VIP users and those at or below the limit save directly; otherwise the dialog offers a
		// video, handled by proceedAdd, or the VIP screen, which leaves the item unsaved.
		if (vipRequired && !CurrencyPrefs.isVip(applicationContext)) {
			val title = getString(R.string.dlg_vip_video_title)
			val message = getString(R.string.dlg_vip_video_message)
			VipOrVideoDialog(this, title, message, object : VipOrVideoDialog.VipDialogListener {
				override fun onWatchVideo() {
					proceedAdd(item)
				}

				override fun onGetVip() {
					VipActivity.start(this@AddCurrencyActivity)
				}
			}).show()
		} else {
			saveCurrency(item)
		}
	}

	/**
	 * Appends to the shared list before saving so the repository receives the new entry, then
	 * refreshes the favourites screen directly and by broadcast and leaves through onBackPressed.
	 */
	fun saveCurrency(item: CurrencyModel) {
		RateCache.getInstance().rates!!.add(item)
		CurrencyRepository.getInstance(applicationContext)
			.saveCurrencies(RateCache.getInstance().rates!!)
		FavouriteFragment.notifyUpdate()
		sendBroadcast(Intent("update_favourite_list"))
		onBackPressed()
	}

	private fun proceedAdd(item: CurrencyModel) {
		val rewardedAdCallback = object : RewardedAdManager.RewardedAdCallback {
			override fun onRewardStarted() {
			}

			override fun onRewardEarned() {
				AppHelper.logEvent(applicationContext, "add_currency_watched_video")
				saveCurrency(item)
			}

			override fun onRewardClosed(success: Boolean) {
				if (success) {
					dismissProgress()
					RewardedAdManager.getInstance().showRewardedAd()
				}
			}

			override fun onRewardLoadFailed(success: Boolean) {
				if (success) {
					showAlert("Load failed", "Please try another time")
					dismissProgress()
				}
			}
		}
		// The listener is set before the show attempt so any callback it triggers reaches this
		// item.
		RewardedAdManager.getInstance().listener = rewardedAdCallback
		// When no ad can be shown now, one is loaded behind a progress dialog that becomes
		// cancellable at 7 seconds and is dismissed at 30 seconds.
		if (!RewardedAdManager.getInstance().showRewardedAd()) {
			try {
				RewardedAdManager.getInstance().loadRewardedAd(applicationContext, true)
				showProgressWithCallback(
					getString(R.string.please_wait),
					AdCloseListener()
				)
				Handler().postDelayed(DelayedCheckTask(0, this), 7000)
				Handler().postDelayed(DelayedCheckTask(1, this), 30000)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	// Async task to load all currency
	@SuppressLint("StaticFieldLeak")
	internal inner class LoadCurrenciesTask : AsyncTask<Void, Void, Void>() {
		override fun onPreExecute() {
			super.onPreExecute()
			showProgress(getString(R.string.loading_data))
		}

		override fun doInBackground(vararg params: Void?): Void? {
			allCurList = CurrencyLoader.loadCurrenciesFromKeys(this@AddCurrencyActivity)
			return null
		}

		/**
		 * Runs on the main thread after loading, so the progress dialog is dismissed and the
		 * adapter built only once allCurList is set.
		 */
		override fun onPostExecute(result: Void?) {
			super.onPostExecute(result)
			dismissProgress()
			adapter = AddCurrencyAdapter(this@AddCurrencyActivity, allCurList)
			adapter.setItemSelectListener(this@AddCurrencyActivity)
			adapter.filter.filter("")
			findViewById<RecyclerView>(ViewIds.allCuList).adapter = adapter
		}
	}

	// 0: search button, 1: back button
	private class ClickHandler(
		private val index: Int,
		private val activity: AddCurrencyActivity
	) : View.OnClickListener {

		override fun onClick(view: View?) {
			when (index) {
				0 -> activity.findViewById<EditText>(ViewIds.searchBar).requestFocus()
				1 -> activity.onBackPressed()
			}
		}
	}

	// 0: lets the progress dialog be cancelled, 1: dismisses it
	private class DelayedCheckTask(private val index: Int, private val activity: AddCurrencyActivity) : Runnable {

		override fun run() {
			if (index != 0) {
				if (index != 1) {
					throw NullPointerException()
				}
				try {
					activity.dismissProgress()
				} catch (e2: Exception) {
					e2.printStackTrace()
				}
				return
			}
			try {
				activity.makeProgressCancelable()
			} catch (e2: Exception) {
				e2.printStackTrace()
			}

		}
	}

	internal class AdCloseListener : BaseActivity.OnCloseListener {
		override fun onClose() {
			// Closing the wait dialog clears rewardPending on the shared manager.
			RewardedAdManager.getInstance().rewardPending = false
		}
	}
}
