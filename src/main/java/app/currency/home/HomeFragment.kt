/*
 * Hosts the home screen: a source and a target convert view above a list of cached rates.
 * onCreateView restores both currencies from CurrencyPrefs, wires the click, country and amount
 * listeners, and binds the adapter to RateCache's list, creating that list first because every
 * reader uses rates!!. updateReceiver redraws the amounts and switches between the list and an
 * empty banner. It is registered from onResume to onPause, and notifyUpdate can also call it
 * directly on the live fragment. CurrencyLoadTask loads the currency list off the main thread and
 * opens a picker whose choice goes to CurrencyResultListener.
 */
package app.currency.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseCurrencyFragment
import app.base.CurrencyLoader
import app.base.ViewIds
import app.adapter.CurrencyAdapter
import app.ads.CallbackWrapper
import app.ads.CurrencyPrefs
import app.currency.data.CurrencyDetail
import app.currency.data.CurrencyModel
import app.dialog.CurrencyListDialog
import app.dialog.NoInternetDialog
import app.state.RateCache
import com.alrilia.currencyconverter.activity.MainActivity
import com.alrilia.currencyconverter.customview.CurrencyConvertView
import com.alrilia.currencyconverter2.R
import app.mobile.ads.core.display.helper.NativeAds

class HomeFragment : BaseCurrencyFragment(), CurrencyAdapter.CurrencyListener {

    companion object {
        /**
         * The intent action that updateReceiver is registered for in onResume.
         */
        val action: String = "dasdupdate"

        /**
         * The fragment whose view is alive; its receiver is gone once it has paused.
         */
        private var live: HomeFragment? = null

        /**
         * Calls onReceive directly with a null context and intent, which the receiver never reads,
         * instead of sending a broadcast. Nothing happens when no fragment is live.
         */
        fun notifyUpdate() {
            live?.updateReceiver?.onReceive(null, null)
        }
    }

    lateinit var sourceView: CurrencyConvertView
    lateinit var targetView: CurrencyConvertView
    var sourceModel: CurrencyModel? = null
    var targetModel: CurrencyModel? = null
    /**
     * Starts at "1" and is applied to sourceView again by updateReceiver and
     * CurrencyResultListener.
     */
    var amount: String = "1"
    private var mainActivity: MainActivity? = null
    lateinit var btnShuffle: ImageView
    lateinit var loadingDlg: LinearLayout
    private lateinit var curList: RecyclerView
    lateinit var homeCurrencyAdapter: CurrencyAdapter
    lateinit var txtAddMore: TextView
    lateinit var bannerNoNote: LinearLayout

    // Refreshes the amounts and the list state when the rates are updated
    val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            sourceView.setAmount(amount)
            homeCurrencyAdapter.notifyDataSetChanged()
            // Relies on onCreateView having created the rate list; an empty list shows the banner
            // in place of the list.
            if (RateCache.getInstance().rates!!.size == 0) {
                bannerNoNote.visibility = View.VISIBLE
                curList.visibility = View.GONE
            } else {
                bannerNoNote.visibility = View.GONE
                curList.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the first disconnected result for this fragment instance opens the dialog, and later
     * ones are silent.
     */
    var firstNoInternetCheck: Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared only while it still points here, so a newer fragment that set live is not
        // undone.
        if (live == this) live = null
    }

    override fun onStart() {
        super.onStart()
    }

    fun checkInternet() {
        // Builds a CallbackWrapper with NetworkCheckCallback as its listener; no reference to it
        // is kept.
        CallbackWrapper(NetworkCheckCallback(this))
    }

    class NetworkCheckCallback(private val owner: HomeFragment) : CallbackWrapper.LimitListener {
        val fragment: HomeFragment get() = owner

        inner class NoInternetDialogCallback : NoInternetDialog.NoInternetListener {
            val networkCheck: NetworkCheckCallback get() = this@NetworkCheckCallback
        }

        /**
         * A connected result does nothing. A disconnected one opens the dialog at most once,
         * guarded by firstNoInternetCheck.
         */
        override fun onLimitChecked(isConnected: Boolean) {

            if (!isConnected) {
                if (owner.firstNoInternetCheck) {
                    owner.firstNoInternetCheck = false
                    NoInternetDialog(owner.activity!!, owner.getString(R.string.no_internet_title_home), owner
                        .getString(R.string.no_internet_message_home), NoInternetDialogCallback()).show()
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume; onPause unregisters it.
        activity!!.registerReceiver(updateReceiver, IntentFilter(action))
    }

    override fun onPause() {
        super.onPause()

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; that exception is caught and logged here.
            activity!!.unregisterReceiver(updateReceiver)
        } catch (e: IllegalArgumentException) {
            // the receiver is registered again in onResume
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_home, container, false)

        sourceView = view.findViewById(R.id.sourceMoney)
        targetView = view.findViewById(R.id.targetMoney)
        btnShuffle = view.findViewById(R.id.btnShuffle)
        bannerNoNote = view.findViewById(R.id.banner_no_note)
        txtAddMore = view.findViewById(R.id.txtAddMore)
        loadingDlg = view.findViewById(R.id.loading_dlg)
        curList = view.findViewById(R.id.home_list)

        val lLayout = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        curList.layoutManager = lLayout
        curList.isNestedScrollingEnabled = false

        // Both currencies come from the codes saved by CurrencyResultListener and
        // onCurrencySelected.
        sourceModel = CurrencyLoader.loadCurrency(activity!!, CurrencyPrefs.getSrcCucode(context!!))
        targetModel = CurrencyLoader.loadCurrency(activity!!, CurrencyPrefs.getDstCucode(context!!))

        sourceView.setInfo(sourceModel)
        sourceView.shakeEditIcon()

        targetView.setInfo(targetModel)
        targetView.hideEditIcon()

        btnShuffle.setOnClickListener(HomeClickListener(0, this@HomeFragment))
        try {
            btnShuffle.setOnTouchListener(baseActivity.touchListener)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        txtAddMore.setOnClickListener(HomeClickListener(1, this@HomeFragment))

        sourceView.setOnAmountTextSelect(HomeClickListener(2, this@HomeFragment))

        // Ensures the shared list exists before the adapter, updateReceiver and
        // AmountChangeListener read it with rates!!.
        if (RateCache.getInstance().rates == null) RateCache.getInstance().rates = arrayListOf()
        if (RateCache.getInstance().rates!!.size == 0) {
            bannerNoNote.visibility = View.VISIBLE
            curList.visibility = View.GONE
        } else {
            bannerNoNote.visibility = View.GONE
            curList.visibility = View.VISIBLE
        }

        // The adapter gets RateCache's list. AmountChangeListener writes amounts into the models
        // of that list and calls notifyDataSetChanged.
        homeCurrencyAdapter = CurrencyAdapter(activity!!, RateCache.getInstance().rates!!)
        homeCurrencyAdapter.listener = this@HomeFragment
        curList.adapter = homeCurrencyAdapter

        sourceView.setAmountChangeListener(AmountChangeListener(this@HomeFragment))

        // Starts the source at "1", the same default as amount.
        sourceView.setAmount("1")

        sourceView.setOnCountrySelect(CountrySelectListener(0, this@HomeFragment))

        targetView.setOnCountrySelect(CountrySelectListener(1, this@HomeFragment))

        // Set at the end of view setup, so notifyUpdate reaches only a fragment whose lateinit
        // views are already assigned.
        live = this

        val lnNative: LinearLayout = view.findViewById(ViewIds.lnNative)
        NativeAds.load(lnNative, activity!!, true, "home_fragment")

        return view
    }


    /**
     * Makes a tapped row the target currency and saves its code. The shown amounts are not
     * recomputed here.
     */
    override fun onCurrencySelected(currencyModel: CurrencyModel) {
        CurrencyPrefs.setDstCucode(activity!!, currencyModel.currencyCode)
        targetModel = currencyModel
        targetView.setInfo(targetModel)
    }

    /**
     * view records which convert view opened the picker, so CurrencyResultListener can tell the
     * source from the target.
     */
    @SuppressLint("StaticFieldLeak")
    inner class CurrencyLoadTask(var view: CurrencyConvertView) : AsyncTask<Void, Void, Void>() {
        internal lateinit var searchList: ArrayList<CurrencyDetail>

        val fragment: HomeFragment
            get() = this@HomeFragment

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            // Runs on a background thread; activity!! throws if the fragment is detached by then.
            searchList = CurrencyLoader.loadCurrenciesFromKeys(activity!!)
            return null
        }


        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // onPostExecute runs on the main thread, so the dialog is shown only after searchList
            // has been filled.
            CurrencyListDialog(activity!!, searchList, CurrencyResultListener(this)).show()
        }
    }


}
