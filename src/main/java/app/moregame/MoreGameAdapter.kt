/*
 * Binds a list of more-app entries to a RecyclerView, one inflated card per entry. Glide loads
 * each icon from pathImage. Each card's click opens that entry's package through
 * AppHelper.openAppInStore.
 */
package app.moregame

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppHelper
import com.alrilia.currencyconverter2.R
import com.bumptech.glide.Glide

/**
 * A grid cell per app: its icon and name; a tap opens its store page. With liveOnly, apps that are
 * not live are left out.
 */
class MoreGameAdapter(list: ArrayList<MoreGameItem>, private val activity: Activity, liveOnly: Boolean) :
    RecyclerView.Adapter<MoreGameAdapter.MoreGameHolder>() {
    /**
     * With liveOnly, filter builds a new list, so later changes to the passed list are not seen.
     * Without it, the adapter reads the passed list itself.
     */
    private val items = if (liveOnly) list.filter { it.isLive } else list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreGameHolder {
        // With attachToRoot false, RecyclerView attaches the row itself. The parent still supplies
        // the row's layout params.
        return MoreGameHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_more_game, parent, false))
    }

    override fun onBindViewHolder(holder: MoreGameHolder, position: Int) {
        val item = items[position]
        // Glide is given the application context, so the load is tied to the app rather than to
        // the activity.
        Glide.with(activity.applicationContext).load(item.pathImage).into(holder.icon)
        holder.name.text = item.name
        // The listener is replaced on every bind, so a recycled holder opens the app it currently
        // shows.
        holder.itemView.setOnClickListener { AppHelper.openAppInStore(activity, item.packageName) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class MoreGameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.imgMoreGame)
        val name: TextView = itemView.findViewById(R.id.tvMoreGameName)
    }
}
