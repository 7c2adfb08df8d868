/*
 * Builds the settings screen, where switches and rows read their current values from CurrencyPrefs
 * and write changes back, while the VIP, remove-ads and language rows pass clicks to
 * SettingsClickListener. A more-games grid is filled from a JSON array stored in preferences. It
 * is hidden when the stored value is "false" or the array has no items. Touch listeners are
 * attached to the more-games texts, and a native ad is loaded into the bottom slot as the last
 * step before the view is returned.
 */
package app.currency.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.CurrencyPrefs
import app.base.BaseCurrencyFragment
import app.base.ViewIds
import app.dialog.NumberPickerDialog
import app.moregame.MoreGameAdapter
import app.moregame.MoreGameItem
import app.mobile.ads.core.display.helper.NativeAds
import com.alrilia.currencyconverter.activity.MainActivity
import com.alrilia.currencyconverter2.R
import org.json.JSONArray

class SettingsFragment : BaseCurrencyFragment() {
    /**
     * Set lazily by SettingsClickListener from the host activity before the remove-ads purchase.
     */
    var mainActivity: MainActivity? = null
    lateinit var root : View
    
    lateinit var moreGameLayout: LinearLayout

    lateinit var moreGameText: TextView

    lateinit var hideMoreGameText: TextView

    lateinit var moreGameList: RecyclerView
    lateinit var moreGameAdapter: MoreGameAdapter
    lateinit var moreGames: ArrayList<MoreGameItem>
    var viewCache: HashMap<*, *>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        root = inflater.inflate(R.layout.fragment_settings, container,false)

        // The reminder switch shows the stored setting and saves each toggle at once.
        root.findViewById<Switch>(ViewIds.pref_reminder).setChecked(CurrencyPrefs.isReminderEnabled(context!!))
        root.findViewById<Switch>(ViewIds.pref_reminder).setOnCheckedChangeListener { _, value -> CurrencyPrefs.setReminderEnabled(context!!, value) }

        // The stored decimal count becomes the label, e.g. 2 gives "2 decimals".
        val dcm = CurrencyPrefs.getDcmDigit(context!!)
        root.findViewById<TextView>(ViewIds.number_message)!!.setText(dcm.toString() + " decimals")
        root.findViewById<LinearLayout>(ViewIds.pref_decimalnumber).setOnClickListener {
            NumberPickerDialog(
            activity!!,object : NumberPickerDialog.NumberSelectListener {
                override fun onNumberSelected(value: Int) {
                    // The value is saved before HomeFragment.notifyUpdate() and the "dasdupdate"
                    // broadcast run.
                    CurrencyPrefs.setDcmDigit(context!!, value)
                    root.findViewById<TextView>(ViewIds.number_message)!!.setText("$value decimals")
                    val hostActivity = activity!!
                    HomeFragment.notifyUpdate()
                    hostActivity.sendBroadcast(Intent("dasdupdate"))
                }
            })
                .show()
        }
        root.findViewById<LinearLayout>(ViewIds.pref_vip).setOnClickListener(SettingsClickListener(0,this))

        root.findViewById<LinearLayout>(ViewIds.pref_remove_ads).setOnClickListener(SettingsClickListener(1,this))

        // The language row uses the stored language value as its label.
        root.findViewById<TextView>(ViewIds.text_language).setText(CurrencyPrefs.getLanguage(activity!!))
        root.findViewById<LinearLayout>(ViewIds.pref_language).setOnClickListener(SettingsClickListener(2,this))

        moreGameLayout = root.findViewById<LinearLayout>(R.id.lnMoregame)
        moreGameText = root.findViewById<TextView>(R.id.tvMoreGame)
        hideMoreGameText = root.findViewById<TextView>(R.id.tvHideMoreGame)
        moreGameList = root.findViewById<RecyclerView>(R.id.rvListMoregame)
        moreGameList.setHasFixedSize(true)
        // Three-column grid; nested scrolling is off so the grid does not scroll separately inside
        // the page.
        val layoutManager = GridLayoutManager(context!!, 3)
        moreGameList.layoutManager = layoutManager
        moreGameList.isNestedScrollingEnabled = false

        // Any stored value other than the exact string "false" is parsed as a JSON array of game
        // entries.
        if (!CurrencyPrefs.getConfigMoregame(context!!).equals("false")) {
            try {
                moreGames = ArrayList()
                val moreGameConfig = CurrencyPrefs.getConfigMoregame(context!!)
                val moreGameArray = JSONArray(moreGameConfig)
                for (i in 0 until moreGameArray.length()) {
                    // Each entry needs name, pathImage, packageName, stateInstall and isLive; a
                    // missing key or bad JSON jumps to the catch, so no adapter is set and the
                    // section stays visible.
                    val obj = moreGameArray.getJSONObject(i)
                    val item = MoreGameItem()
                    item.name = obj.getString("name")
                    item.pathImage = obj.getString("pathImage")
                    item.packageName = obj.getString("packageName")
                    item.stateInstall = obj.getString("stateInstall")
                    item.isLive = obj.getBoolean("isLive")
                    moreGames.add(item)
                }
                // An empty array hides the whole more-games section instead of showing an empty
                // grid.
                if (moreGames.size > 0) {
                    moreGameAdapter = MoreGameAdapter(moreGames, activity!!, false)
                    moreGameList.adapter = moreGameAdapter
                } else {
                    moreGameLayout.visibility = View.GONE
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        } else {
            moreGameLayout.visibility = View.GONE
        }

        // The hide text is made visible whichever branch ran above.
        hideMoreGameText.visibility = View.VISIBLE

        // The show and hide texts share MoreGameClickListener, told apart by action 0 and 1.
        moreGameText.setOnClickListener(MoreGameClickListener(0,this))

        hideMoreGameText.setOnClickListener(MoreGameClickListener(1,this))

        // Touch listeners come from baseActivity and host; any exception while setting them is
        // caught and printed, so the rest of the view is still built.
        try {
            moreGameText.setOnTouchListener(baseActivity.touchListener)
            hideMoreGameText.setOnTouchListener(host.touchListener)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A native ad is requested for the lnNative slot with the label "settings fragment"; the
        // slot is passed even if findViewById returns null.
        var fragmentBottomNative: LinearLayout? = root.findViewById(ViewIds.lnNative)
        NativeAds.load(fragmentBottomNative, activity!!, false, "settings fragment")


        return root
    }
}
