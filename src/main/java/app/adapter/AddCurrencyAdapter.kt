/*
 * Shows a searchable list of currencies in a RecyclerView and reports the tapped one to a
 * RateListener. The full list stays in currencyModels, but rows come only from filteredModels.
 * That list starts empty and is replaced each time CurrencyValueFilter publishes, so nothing
 * appears until filter() has run once. Matching runs off the main thread in performFiltering, and
 * publishResults swaps the result in on the main thread and redraws every row.
 */
package app.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.currency.data.CurrencyDetail
import app.currency.data.CurrencyModel
import app.state.RateListener

import com.bumptech.glide.Glide
import com.alrilia.currencyconverter2.R

import java.util.Locale

class AddCurrencyAdapter(
    private var activity: Activity,
    private var currencyModels: ArrayList<CurrencyDetail>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Every row uses one layout, so getItemViewType returns this constant for each position.
     */
    private val viewType = 1
    private var filteredModels = ArrayList<CurrencyDetail>()
    private var itemSelectListener: RateListener? = null
    private var valueFilter: CurrencyValueFilter? = null

    fun setItemSelectListener(itemSelectListener: RateListener?) {
        this.itemSelectListener = itemSelectListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View  =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.row_add_currency, parent, false)
        return AddCurrencyViewHolder(
            view
        )
    }

    override fun getFilter(): Filter {
        // Created on the first request and then reused, so every search goes through the same
        // Filter instance.
        return valueFilter ?: CurrencyValueFilter().also {
            valueFilter = it
        }
    }

    override fun getItemCount(): Int {
        return filteredModels.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = filteredModels[position]
        when (holder) {
            is AddCurrencyViewHolder -> {
                if (data is CurrencyModel) {
                    // Loads the flag from the app's assets folder by flagPath, decoded at 100 by
                    // 100 pixels.
                    val requestBuilder = Glide.with(activity.applicationContext)
                        .load(Uri.parse("file:///android_asset/" + data.flagPath))
                        .override(100, 100)


                    requestBuilder.into(holder.flagView)
                    holder.nameView.text = data.currencyName
                    holder.codeView.text = data.currencyCode
                    // Each bind makes a new click listener that holds this row's model; with no
                    // select listener set, taps do nothing.
                    holder.itemView.setOnClickListener {
                        itemSelectListener?.onRateReceived(data)
                    }
                }
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }


    class AddCurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flagView: ImageView
        val nameView: TextView
        val codeView: TextView

        /**
         * Views are looked up once per holder, so binding never calls findViewById.
         */
        init {
            flagView = itemView.findViewById(app.base.ViewIds.cuFlag)
            nameView = itemView.findViewById(app.base.ViewIds.cuName)
            codeView = itemView.findViewById(app.base.ViewIds.cuCode)
        }
    }

    private inner class CurrencyValueFilter : Filter() {
        override fun performFiltering(sequence: CharSequence?): FilterResults {
            // The query and all four fields are upper-cased in the default locale, so matching
            // ignores case: typing "eur" becomes "EUR" and keeps a model whose currencyCode is
            // "EUR".
            val query = sequence.toString().uppercase(Locale.getDefault())
            val result = FilterResults()
            // A null query publishes the original list itself, unfiltered.
            if (sequence == null) {
                result.count = currencyModels.size
                result.values = currencyModels
            } else {
                val filteredList = ArrayList<CurrencyDetail>()
                for (model in currencyModels) {
                    if (model is CurrencyModel) {
                        val countryName = model.countryName.uppercase(Locale.getDefault())
                        val countryCode = model.countryCode.uppercase(Locale.getDefault())
                        val currencyCode = model.currencyCode.uppercase(Locale.getDefault())
                        val currencyName = model.currencyName.uppercase(Locale.getDefault())

                        // A substring match on any of country name, country code, currency code or
                        // currency name keeps the model; an empty query matches every
                        // CurrencyModel.
                        if (countryName.contains(query) ||
                            countryCode.contains(query) ||
                            currencyCode.contains(query) ||
                            currencyName.contains(query)
                        ) {
                            filteredList.add(model)
                        }
                    }
                }
                result.count = filteredList.size
                result.values = filteredList
            }
            return result
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                // If the values are not an ArrayList, the exception is swallowed and the previous
                // rows stay, but the list is still redrawn.
                filteredModels = results.values as java.util.ArrayList<CurrencyDetail>
            } catch (ignored: java.lang.Exception) {

            }

            notifyDataSetChanged()
        }
    }

}
