/*
 * Shows a line chart of the exchange rate between two currencies over a chosen number of days,
 * with controls to swap or change either currency. Each span button sets rangeDays and calls
 * selectRange, which moves the highlight, turns the span into a start and end date ending today
 * and starts a ChartDataLoader. That task fetches and sorts the history off the main thread, then
 * plots one point per record and keeps the list in dataRawList for ChartMarkerView. When
 * CurrencyPrefs reports a chart limit and no rewarded ad is loaded, spans beyond a week go through
 * VipOrVideoDialog first.
 */
package app.currency.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ads.AppHelper
import app.ads.CallbackWrapper
import app.ads.CurrencyPrefs
import app.ads.DateUtils
import app.ads.RewardedAdManager
import app.base.BaseCurrencyFragment
import app.base.CurrencyLoader
import app.currency.data.CurrencyDetail
import app.currency.data.CurrencyModel
import app.currency.data.ExchangeRateApi
import app.currency.data.RateRecord
import app.dialog.CurrencyListDialog
import app.dialog.VipOrVideoDialog
import app.mobile.ads.core.display.helper.NativeAds
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.alrilia.currencyconverter.customview.CurrencyConvertView
import com.alrilia.currencyconverter2.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class ChartFragment : BaseCurrencyFragment() {
    /**
     * The range button drawn as selected; null until the first selectRange call, and compared by
     * identity so tapping it again does nothing.
     */
    private var selectedLayout: LinearLayout? = null
    lateinit var sourceView: CurrencyConvertView
    lateinit var targetView: CurrencyConvertView
    lateinit var sourceMoney: CurrencyModel
    lateinit var targetMoney: CurrencyModel
    private lateinit var btnShuffle: ImageView
    lateinit var rootView: View
    private lateinit var loadingDialog: LinearLayout
    private lateinit var chart: LineChart
    private lateinit var xAxis: XAxis
    lateinit var leftYAxis: YAxis
    lateinit var rightYAxis: YAxis
    /**
     * Records behind the chart now shown, in the same order as the chart's x values; set only when
     * a non-empty result is drawn, so an empty fetch keeps the old list and chart.
     */
    private var dataRawList: ArrayList<RateRecord>? = null

    private var rewardPending = false

    /**
     * Pattern for startDate and endDate as they are passed to ExchangeRateApi.fetchHistory.
     */
    private val datePattern = "yyyy-MM-dd"
    /**
     * Placeholder range; selectRange overwrites both dates before it starts a load.
     */
    private var startDate = "2020-01-01"
    private var endDate = "2020-01-10"
    /**
     * Length of the span in days, read only by selectRange; each caller in this class sets it just
     * before calling selectRange, or before a reward can call it.
     */
    private var rangeDays = Int.MAX_VALUE

    /**
     * Loads run one after another, in the order they start, so the chart ends on the range chosen
     * last. Each load reads startDate, endDate and the two currencies when its background step
     * starts.
     */
    fun loadChartData() {
        ChartDataLoader().execute()
    }

    /**
     * Offers a rewarded ad and, once a reward is earned, selects layoutView with whatever
     * rangeDays the caller set. If no ad can be shown at once, loads one while a progress view is
     * up.
     */
    fun requestRewardAd(layoutView: LinearLayout) {
        // The manager is shared, so this assignment replaces any earlier listener; only the latest
        // request's layout receives the reward.
        RewardedAdManager.getInstance().listener = object : RewardedAdManager.RewardedAdCallback {
            override fun onRewardStarted() {
            }

            override fun onRewardEarned() {
                // Records the event, then selects the layout passed to requestRewardAd, using the
                // rangeDays set before the ad was offered.
                AppHelper.logEvent(context!!, "chart_watched_video")
                selectRange(layoutView)
            }

            override fun onRewardClosed(isVideoLoaded: Boolean) {
                // With isVideoLoaded true, the progress view is removed and the ad is shown;
                // otherwise nothing happens here.
                if (isVideoLoaded) {
                    host.dismissProgress()
                    RewardedAdManager.getInstance().showRewardedAd()
                }
            }

            // The alert and the dismissal happen only when isVideoLoaded is true.
            override fun onRewardLoadFailed(isVideoLoaded: Boolean) {
                if (isVideoLoaded) {
                    host.showAlert("Load failed", "Please try another time")
                    host.dismissProgress()
                }
            }
        }
        // A false result from showRewardedAd starts a load with a progress view; on true nothing
        // more is done here.
        if (!RewardedAdManager.getInstance().showRewardedAd()) {
            try {
                RewardedAdManager.getInstance().loadRewardedAd(context!!, true)
                host.showProgressWithCallback(getString(R.string.please_wait), AdCloseListener())
                // Posts two ProgressTimeoutTask runs to the main looper, tagged 0 and 1, at 7 s
                // and 30 s after the load request; both hold this fragment.
                Handler().postDelayed(ProgressTimeoutTask(0, this), 7000)
                Handler().postDelayed(ProgressTimeoutTask(1, this), 30000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Highlights layoutView, computes the date range and starts a load. rangeDays must already
     * hold the new span, because this method reads it instead of taking it from the layout.
     */
    private fun selectRange(layoutView: LinearLayout) {
        if (layoutView === selectedLayout) {
            return
        }
        // Unhighlights the previous button before the new one, so at most one button shows as
        // selected.
        if (selectedLayout != null) {
            setLayoutSelected(selectedLayout!!, false)
        }
        setLayoutSelected(layoutView, true)
        selectedLayout = layoutView

        val currentMillis = System.currentTimeMillis()
        endDate = DateUtils.formatMillis(currentMillis, datePattern)
        // Start date is rangeDays before now: with 7 days, 7 * 24 * 3600 = 604,800, and * 1000L
        // gives 604,800,000 ms.
        val rangePast = currentMillis - rangeDays * 24 * 3600 * 1000L
        startDate = DateUtils.formatMillis(rangePast, datePattern)
        Log.i("asdwqe1", "$startDate $endDate")
        loadChartData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_chart, container, false)
        sourceView = rootView.findViewById(R.id.sourceMoney)
        targetView = rootView.findViewById(R.id.targetMoney)
        btnShuffle = rootView.findViewById(R.id.btnShuffle)
        // loadingDialog is an inline view in this layout that ChartDataLoader shows and hides.
        loadingDialog = rootView.findViewById(R.id.loading_dlg)
        chart = rootView.findViewById(R.id.currency_chart)
        val yearsView: LinearLayout = rootView.findViewById(R.id.yearsView)

        // Both currencies start from the chart codes saved in CurrencyPrefs.
        sourceMoney =
            CurrencyLoader.loadCurrency(activity!!, CurrencyPrefs.getChartCucode(context!!))
        targetMoney =
            CurrencyLoader.loadCurrency(activity!!, CurrencyPrefs.getDstChartCucode(context!!))

        sourceView.setInfo(sourceMoney)
        targetView.setInfo(targetMoney)

        // Swaps the two currencies in the views and models only; no load starts, so the chart
        // keeps the old pair until a different span is selected.
        btnShuffle.setOnClickListener {
            val sourceCode = sourceMoney.currencyCode
            val targetCode = targetMoney.currencyCode
            sourceView.setInfo(CurrencyLoader.loadCurrency(activity!!, targetCode))
            targetView.setInfo(CurrencyLoader.loadCurrency(activity!!, sourceCode))
            // The next ChartDataLoader reads sourceMoney and targetMoney, so both are read back
            // from the views after the swap.
            sourceMoney = sourceView.currencyInfo
            targetMoney = targetView.currencyInfo
        }
        try {
            btnShuffle.setOnTouchListener(baseActivity.touchListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Each tap starts a CurrencyListLoader on the thread pool, so the list load does not queue
        // behind chart loads on AsyncTask's serial executor.
        sourceView.setOnCountrySelect {
            CurrencyListLoader(sourceView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
        targetView.setOnCountrySelect {
            CurrencyListLoader(targetView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
        val btnWeek = rootView.findViewById<LinearLayout>(R.id.btn_weeks)
        // Selecting the week here starts a load. Selecting three months further down moves the
        // highlight and starts a second load, whose result the chart shows last.
        rangeDays = 7
        selectRange(btnWeek)
        // The week span is never gated by the ad check, unlike the longer spans below.
        rootView.findViewById<LinearLayout>(R.id.btn_weeks).setOnClickListener {
            rangeDays = 7
            selectRange(btnWeek)

        }
        rootView.findViewById<LinearLayout>(R.id.btn_month).setOnClickListener { rewardLinearLayout ->
            rangeDays = 31
            // Selects at once when a rewarded ad is loaded or the chart limit is off; otherwise
            // the dialog's BannerVipListener gets this layout to select later.
            if (RewardedAdManager.getInstance().isRewardedAdLoaded || !CurrencyPrefs.getChartLimit(context)) {
                selectRange(rewardLinearLayout as LinearLayout)
            } else {
                VipOrVideoDialog(
                    activity!!, getString(R.string.app_name),
                    getString(R.string.watch_video_to_see_full_chart),
                    BannerVipListener(this, rewardLinearLayout as LinearLayout)
                ).show()
            }
        }
        rootView.findViewById<LinearLayout>(R.id.btn_3month).setOnClickListener { rewardLinearLayout ->
            rangeDays = 92
            if (RewardedAdManager.getInstance().isRewardedAdLoaded || !CurrencyPrefs.getChartLimit(context)) {
                selectRange(rewardLinearLayout as LinearLayout)
            } else {
                VipOrVideoDialog(
                    activity!!, getString(R.string.app_name),
                    getString(R.string.watch_video_to_see_full_chart),
                    BannerVipListener(this, rewardLinearLayout as LinearLayout)
                ).show()
            }
        }
        rootView.findViewById<LinearLayout>(R.id.btn_6month).setOnClickListener { rewardLinearLayout ->
            rangeDays = 32 * 6
            if (RewardedAdManager.getInstance().isRewardedAdLoaded || !CurrencyPrefs.getChartLimit(context)) {
                selectRange(rewardLinearLayout as LinearLayout)
            } else {
                VipOrVideoDialog(
                    activity!!, getString(R.string.app_name),
                    getString(R.string.watch_video_to_see_full_chart),
                    BannerVipListener(this, rewardLinearLayout as LinearLayout)
                ).show()
            }
        }
        rootView.findViewById<LinearLayout>(R.id.btn_year).setOnClickListener { rewardLinearLayout ->
            rangeDays = 366
            if (RewardedAdManager.getInstance().isRewardedAdLoaded || !CurrencyPrefs.getChartLimit(context)) {
                selectRange(rewardLinearLayout as LinearLayout)
            } else {
                VipOrVideoDialog(
                    activity!!, getString(R.string.app_name),
                    getString(R.string.watch_video_to_see_full_chart),
                    BannerVipListener(this, rewardLinearLayout as LinearLayout)
                ).show()
            }
        }
        rootView.findViewById<LinearLayout>(R.id.btn_5year).setOnClickListener { rewardLinearLayout ->
            rangeDays = 365 * 5
            if (RewardedAdManager.getInstance().isRewardedAdLoaded || !CurrencyPrefs.getChartLimit(context)) {
                selectRange(rewardLinearLayout as LinearLayout)
            } else {
                VipOrVideoDialog(
                    activity!!, getString(R.string.app_name),
                    getString(R.string.watch_video_to_see_full_chart),
                    BannerVipListener(this, rewardLinearLayout as LinearLayout)
                ).show()
            }
        }
        CallbackWrapper(BannerLimitListener(this))
        rangeDays = 7

        // Chart setup can follow the week load started above: AsyncTask posts onPostExecute to the
        // main thread, which cannot run it until onCreateView returns.
        val textColor = ContextCompat.getColor(context!!, R.color.text)

        chart.description.isEnabled = false
        chart.setBackgroundColor(Color.WHITE)

        // Touch stays on so taps raise the marker, while drag, scale and pinch are off, keeping
        // the whole range in view.
        chart.setTouchEnabled(true)
        chart.setDrawGridBackground(false)
        chart.isDragEnabled = false
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)

        val mv = ChartMarkerView(context!!, R.layout.custom_marker_view_layout)
        chart.setMarker(mv)
        chart.setDrawMarkers(true)
        chart.setNoDataText(getString(R.string.no_data))
        chart.setNoDataTextColor(textColor)

        // x values are list indices, not dates, so x labels are hidden and dates appear only in
        // the marker.
        xAxis = chart.xAxis
        xAxis.setTextColor(textColor)
        xAxis.position = XAxis.XAxisPosition.BOTTOM_INSIDE
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLimitLinesBehindData(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(false)

        // The left axis shows rate labels and the right axis only draws grid lines; onPostExecute
        // gives both axes the same bounds.
        leftYAxis = chart.axisLeft
        leftYAxis.setTextColor(textColor)
        leftYAxis.setDrawGridLines(false)
        leftYAxis.setDrawLabels(true)
        leftYAxis.setDrawAxisLine(false)

        rightYAxis = chart.axisRight
        rightYAxis.setTextColor(textColor)
        rightYAxis.setDrawGridLines(true)
        rightYAxis.setDrawLabels(false)
        rightYAxis.setDrawAxisLine(false)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false

        // Ends setup on three months: this replaces the week highlight, spans 90 days and skips
        // the ad check used by the button's own listener.
        val rewardView3m = rootView.findViewById<LinearLayout>(R.id.btn_3month)
        rangeDays = 90
        selectRange(rewardView3m)
        val lnNative = rootView.findViewById<LinearLayout>(R.id.lnNative)
        // Fills lnNative with a native ad tagged "chart_frag".
        NativeAds.load(
            lnNative,
            activity!!,
            false,
            "chart_frag"
        )
        return rootView
    }

    /**
     * Color resource ids for setLayoutSelected: colorBackground for a selected button's labels,
     * colorText for an unselected one.
     */
    private val colorBackground = R.color.white
    private val colorText = R.color.text
    /**
     * Always returns true after selecting a seven-day span.
     */
    fun selectWeek(v: LinearLayout): Boolean {
        rangeDays = 7
        selectRange(v)
        return true
    }

    fun selectThreeMonths(v: LinearLayout): Boolean {
        rangeDays = 90
        selectRange(v)
        return true
    }

    /**
     * A layout whose first two children are not both TextViews (getChildAt gives null past the
     * end) only gets its background changed. Otherwise both labels turn white when selected and
     * take the text color when not. Errors are logged and not rethrown.
     */
    fun setLayoutSelected(layout: LinearLayout, selected: Boolean) {
        try {
            if (layout.getChildAt(0) !is TextView || layout.getChildAt(1) !is TextView) {
                val colorId: Int = if (selected) R.color.colorPrimary else R.drawable.chart_select_clicked_ll
                layout.setBackgroundResource(colorId)
            } else {
                val rangeTxt = layout.getChildAt(0) as TextView
                val color1: Int = if (selected) colorBackground else colorText
                rangeTxt.setTextColor(ContextCompat.getColor(requireActivity(), color1))

                val unitTxt = layout.getChildAt(1) as TextView
                val color2: Int = if (selected) colorBackground else colorText
                unitTxt.setTextColor(ContextCompat.getColor(requireActivity(), color2))

                val colorId = if (selected) R.color.colorPrimary else R.drawable.chart_select_clicked_ll
                layout.setBackgroundResource(colorId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("StaticFieldLeak")
    inner class ChartDataLoader : AsyncTask<Void, Void, ArrayList<RateRecord>?>() {
        /**
         * Exposes the enclosing fragment to objects this task is passed to, such as
         * LoadingCallback.
         */
        val chartFragment: ChartFragment get() = this@ChartFragment

        /**
         * Shell sort puts the fetched records in ascending updatedAt order in place. onPostExecute
         * makes the sorted list dataRawList when it draws it, so chart x index i and dataRawList[i]
         * always describe the same record. The marker relies on that.
         */
        override fun doInBackground(vararg params: Void?): ArrayList<RateRecord>? {
            val history = ExchangeRateApi.fetchHistory(startDate, endDate, sourceMoney.currencyCode, targetMoney.currencyCode)
            var n: Int = history.size
            var h = 1
            // Gaps follow 1, 4, 13, 40 and so on: for 20 records n / 3 = 6, so h climbs from 1 to
            // 4 to 13, and the passes use 13, 4, then 1. With fewer than 2 records the inner loop
            // never runs.
            while (h < n / 3) h = 3 * h + 1
            while (h > 0) {
                var i = h
                while (i < n) {
                    val temp = history[i]
                    val tempKey = history[i].updatedAt
                    var j = i
                    // Strict > leaves a record in place when the key before it has an equal
                    // updatedAt.
                    while (j >= h && history[j - h].updatedAt > tempKey) {
                        history[j] = history[j - h]
                        j -= h
                    }
                    history[j] = temp
                    ++i
                }
                h /= 3
            }
            return history
        }

        override fun onPostExecute(result: ArrayList<RateRecord>?) {
            super.onPostExecute(result)
            // The loading view is hidden on every result, including an empty list.
            if (loadingDialog.visibility == View.VISIBLE) {
                loadingDialog.visibility = View.GONE
            }
            CallbackWrapper(LoadingCallback(this))
            // An empty result leaves the chart and dataRawList unchanged.
            if (result != null && result.size > 0) {
                try {
                    val values = ArrayList<Entry>()
                    // One entry per record with x = index; after the sort, x order is time order,
                    // though gaps between dates are not drawn to scale.
                    for (i in result.indices) {
                        values.add(Entry(i.toFloat(), result[i].rate.toFloat()))
                    }
                    val set = LineDataSet(values, getString(R.string.currency_history_chart))
                    // One data set in the primary color, drawn as a smoothed cubic curve with no
                    // point circles or value labels.
                    set.color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                    set.setDrawCircleHole(false)
                    set.setDrawCircles(false)
                    set.setDrawValues(false)
                    set.mode = LineDataSet.Mode.CUBIC_BEZIER
                    val data = LineData(set)
                    // Stored before the chart gets the data so the marker's index lookup matches
                    // the new points.
                    dataRawList = result
                    chart.data = data
                    Log.i(
                        "3asdasd",
                        "max " + ExchangeRateApi.getMaxRate()
                            .toFloat() + " min " + ExchangeRateApi.getMinRate().toFloat()
                    )
                    // Bounds come from ExchangeRateApi's max and min rather than from result,
                    // padded by 0.01: a max of 1.2345 gives an axis top of 1.2445.
                    leftYAxis.axisMaximum = ExchangeRateApi.getMaxRate().toFloat() + 0.01f
                    leftYAxis.axisMinimum = ExchangeRateApi.getMinRate().toFloat() - 0.01f
                    leftYAxis.setLabelCount(5)
                    rightYAxis.axisMaximum = ExchangeRateApi.getMaxRate().toFloat() + 0.01f
                    rightYAxis.axisMinimum = ExchangeRateApi.getMinRate().toFloat() - 0.01f
                    rightYAxis.setLabelCount(5)
                    // Draws the line from left to right over 3000 ms.
                    chart.animateX(3000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            if (loadingDialog.visibility == View.GONE) {
                loadingDialog.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Loads every currency off the main thread, then opens CurrencyListDialog for countryView with
     * a ChartCurrencyResultListener holding this task.
     */
    @SuppressLint("StaticFieldLeak")
    inner class CurrencyListLoader(val countryView: CurrencyConvertView) :
        AsyncTask<Void, Void, Void>() {
        /**
         * Exposes the enclosing fragment to objects this task is passed to, such as
         * ChartCurrencyResultListener.
         */
        val chartFragment: ChartFragment get() = this@ChartFragment

        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after it.
         */
        private lateinit var searchList: ArrayList<CurrencyDetail>

        override fun doInBackground(vararg params: Void?): Void? {
            searchList = CurrencyLoader.loadAllCurrencies(activity!!)
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            val dialog = CurrencyListDialog(activity!!, searchList, ChartCurrencyResultListener(this))
            dialog.show()
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }
    }

    inner class ChartMarkerView(
        context: Context?,
        layoutResource: Int
    ) : MarkerView(context, layoutResource), IMarker {
        /**
         * English-locale pattern for the marker date: two-digit year, short month name, then day.
         */
        val newDateFormat = "yy MMM, d"
        private val contentText: TextView = findViewById(R.id.tvContent)
        var dateFormat: DateFormat = SimpleDateFormat(newDateFormat, Locale.ENGLISH)

        /**
         * Offsets by the full width and height so the marker's bottom-right corner sits on the
         * touched point.
         */
        override fun getOffset(): MPPointF {
            return MPPointF(-width.toFloat(), -height.toFloat())
        }

        /**
         * Rounds the entry's x to find its record in dataRawList; when the list is missing or too
         * short, the date part is left empty.
         */
        override fun refreshContent(entry: Entry, highlight: Highlight) {
            var dateVal = ""
            if (dataRawList != null) {
                val index = entry.x.roundToInt()
                if (dataRawList!!.size > index) {
                    val rateRecord = dataRawList!![index]
                    try {
                        val date = Date(rateRecord.updatedAt)
                        dateVal = dateFormat.format(date)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }
            }
            // Four decimals in the default locale: 1.23456 becomes "1.2346".
            val rate = String.format("%.4f", entry.y)
            contentText.text = "$rate on $dateVal"
            // The base call runs after the text is set, so the marker is measured and laid out
            // with the new content.
            super.refreshContent(entry, highlight)
        }
    }
}
