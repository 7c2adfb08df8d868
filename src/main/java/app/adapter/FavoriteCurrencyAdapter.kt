/*
 * Binds the user's favourite currencies to rows that show a flag, name and code, with a drag
 * handle and a delete button. The adapter owns currencyList, which DeleteClickListener edits
 * directly before asking listener to refresh. DragStartListener uses the same listener to start a
 * drag. Both listeners are rebuilt on every bind, so each row's handlers point at its current
 * holder and currency.
 */
package app.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.currency.data.CurrencyModel
import app.adapter.marker.AdapterMarker
import app.currency.ui.swipe.Marker
import app.currency.ui.swipe.SwipeableHolder

import com.bumptech.glide.Glide
import com.alrilia.currencyconverter2.R

class FavoriteCurrencyAdapter(
    private val activity: Activity,
    val currencyList: ArrayList<CurrencyModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdapterMarker {

    /**
     * Touch listener for every delete button; it defaults to the press-fade effect, and a
     * replacement only reaches rows bound after it is set.
     */
    var deleteTouchListener: View.OnTouchListener = PressFadeListener
    /**
     * Drag and delete reach the fragment only when this is set. Drag casts it to FavouriteFragment
     * for its touch helper.
     */
    var listener: Marker? = null

    override fun getItemCount(): Int {
        return currencyList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_currency_favor,
            parent, false
        )
        return FavoriteViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns FavoriteViewHolder.
        val favHolder = holder as FavoriteViewHolder
        val currency = currencyList[position]

        val requestBuilder = Glide.with(activity.applicationContext)
            .load(Uri.parse("file:///android_asset/" + currency.flagPath))
            .override(100, 100)

        requestBuilder.into(favHolder.flagView)

        favHolder.nameView.text = currency.currencyName
        favHolder.codeView.text = currency.currencyCode

        favHolder.dragView.setOnTouchListener(DragStartListener(this, favHolder))
        favHolder.getDeleteView().setOnClickListener(
            DeleteClickListener(
                this,
                currency
            )
        )
        // The delete view gets both a click and a touch listener; the touch listener must return
        // false, or the click never fires.
        favHolder.getDeleteView().setOnTouchListener(deleteTouchListener)
    }

    class FavoriteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), SwipeableHolder {
        val flagView: ImageView
        val nameView: TextView
        val codeView: TextView
        val dragView: LinearLayout
        private val deleteView: LinearLayout

        /**
         * Each child view is looked up once when the holder is created, so every bind reuses the
         * same references.
         */
        init {
            deleteView = itemView.findViewById(app.base.ViewIds.delete)
            flagView = itemView.findViewById(app.base.ViewIds.cuFlag)
            nameView = itemView.findViewById(app.base.ViewIds.cuName)
            codeView = itemView.findViewById(app.base.ViewIds.cuCode)
            dragView = itemView.findViewById(app.base.ViewIds.drag)
        }

        fun getDeleteView(): LinearLayout {
            return deleteView
        }
    }

}
