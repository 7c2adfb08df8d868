/*
 * Shows the favourite currencies held in RateCache as a swipeable list, switching between an
 * empty-state banner and the list banner depending on whether any rates exist. onCreateView binds
 * the views, starts LoadFavouritesTask, which builds the adapter and swipe helper once it posts
 * back, and records itself as the live instance. Changes reach it through updateReceiver, either
 * by the "update_favourite_list" broadcast while resumed or directly through notifyUpdate.
 * refreshList and reloadFavourites save the cached rates and pass the change on to HomeFragment
 * and the "dasdupdate" broadcast.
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
import android.widget.LinearLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FavoriteCurrencyAdapter
import app.mobile.ads.core.display.helper.NativeAds
import app.base.BaseCurrencyFragment
import app.currency.data.CurrencyRepository
import app.currency.ui.swipe.Marker
import app.currency.ui.swipe.SwipeCallback
import app.state.RateCache
import com.github.clans.fab.FloatingActionButton
import com.alrilia.currencyconverter2.R

class FavouriteFragment : BaseCurrencyFragment(), Marker {

    lateinit var fab: FloatingActionButton
    lateinit var favorList: RecyclerView
    lateinit var favorCuAdapter: FavoriteCurrencyAdapter
    /**
     * Created in LoadFavouritesTask.onPostExecute together with the adapter, and null until then.
     */
    var touchHelper: ItemTouchHelper? = null
    lateinit var bannerNoNote: LinearLayout
    lateinit var bannerShowList: LinearLayout
    /**
     * Fires on the "update_favourite_list" action. It is registered in onResume and
     * unregistered in onPause.
     */
    val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Zero cached rates shows banner_no_note and hides the list banner; three rates does
            // the opposite.
            if (RateCache.getInstance().rates!!.size == 0) {
                bannerNoNote.visibility = View.VISIBLE
                bannerShowList.visibility = View.GONE
            } else {
                bannerNoNote.visibility = View.GONE
                bannerShowList.visibility = View.VISIBLE
            }

            // favorCuAdapter is assigned only in LoadFavouritesTask.onPostExecute, so this step
            // needs that task to have finished.
            favorCuAdapter.notifyDataSetChanged()
            // Context and intent are never read, which lets notifyUpdate pass nulls; the fragment
            // must still be attached for activity!! to succeed.
            val activity = this@FavouriteFragment.activity!!
            HomeFragment.notifyUpdate()
            activity.sendBroadcast(Intent("dasdupdate"))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the slot only if no newer FavouriteFragment has claimed it in its own
        // onCreateView.
        if (live == this) live = null
    }

    override fun refreshList() {
        // Saves the cached list before notifying HomeFragment and the "dasdupdate" receivers;
        // unlike updateReceiver, this path does not call notifyDataSetChanged on the adapter.
        CurrencyRepository.getInstance(context!!).saveCurrencies(RateCache.getInstance().rates!!)
        val activity = this.activity!!
        HomeFragment.notifyUpdate()
        activity.sendBroadcast(Intent("dasdupdate"))
        if (RateCache.getInstance().rates!!.size == 0) {
            bannerNoNote.visibility = View.VISIBLE
            bannerShowList.visibility = View.GONE
        } else {
            bannerNoNote.visibility = View.GONE
            bannerShowList.visibility = View.VISIBLE
        }
    }

    /**
     * Same save-and-notify steps as refreshList, but the banners are left as they are.
     */
    override fun reloadFavourites() {
        CurrencyRepository.getInstance(context!!).saveCurrencies(RateCache.getInstance().rates!!)
        val activity = this.activity!!
        HomeFragment.notifyUpdate()
        activity.sendBroadcast(Intent("dasdupdate"))
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter("update_favourite_list")
        // Paired with onPause, so broadcasts reach this fragment only while it is resumed; direct
        // calls through notifyUpdate are not limited this way.
        activity!!.registerReceiver(updateReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        try {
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
        // Inflate the layout for this fragment

        val root: View = inflater.inflate(R.layout.fragment_favourite, container, false)
        bannerNoNote = root.findViewById(R.id.banner_no_note)
        bannerShowList = root.findViewById(R.id.banner_show_list)
        fab = root.findViewById(R.id.fab)
        favorList = root.findViewById(R.id.favour_list)
        val layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        favorList.setLayoutManager(layoutManager)

        favorList.setNestedScrollingEnabled(false)

        // The adapter and swipe helper are built only when this task posts back, so favorCuAdapter
        // stays unset until then.
        LoadFavouritesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

        fab.setOnClickListener(AddCurrencyClickListener(this))
        // Claimed after the banner views above are bound, so a notifyUpdate call from here on can
        // reach them.
        live = this
        NativeAds.load(
                root.findViewById(R.id.lnNative),
                activity!!, true, "favourite_fragment"
        )
        return root
    }

    /**
     * Its background step returns null at once; the setup happens in onPostExecute, which runs on
     * the main thread where views may be touched.
     */
    @SuppressLint("StaticFieldLeak")
    internal inner class LoadFavouritesTask : AsyncTask<Void, Void, Void>() {


        override fun onPreExecute() {
            super.onPreExecute()

        }

        override fun doInBackground(vararg params: Void): Void? {
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)

            if (RateCache.getInstance().rates!!.size == 0) {
                bannerNoNote.visibility = View.VISIBLE
                bannerShowList.visibility = View.GONE
            } else {
                bannerNoNote.visibility = View.GONE
                bannerShowList.visibility = View.VISIBLE
            }
            // The adapter is given the RateCache list itself and reports back to this fragment
            // through its listener field.
            favorCuAdapter = FavoriteCurrencyAdapter(baseActivity, RateCache.getInstance().rates!!)
            favorCuAdapter.listener = this@FavouriteFragment
            favorList.adapter = favorCuAdapter
            // Swipe gestures on favorList are routed to SwipeCallback, which is given the adapter.
            val callback: ItemTouchHelper.Callback = SwipeCallback(favorCuAdapter)
            touchHelper = ItemTouchHelper(callback)
            touchHelper!!.attachToRecyclerView(favorList)
        }
    }

    companion object {
        /**
         * The fragment whose view is alive; its receiver is gone once it has paused.
         */
        private var live: FavouriteFragment? = null

        fun notifyUpdate() {
            // Calls the receiver directly, without registration, so it also runs while the
            // fragment is paused; it does nothing when no view is live.
            live?.updateReceiver?.onReceive(null, null)
        }

        /**
         * Same action string that onResume filters on, so a broadcast with this name reaches
         * updateReceiver while the fragment is resumed.
         */
        val updateActionName: String
            get() {
                return "update_favourite_list"
            }
    }
}
