/*
 * Shows a list of currencies in a RecyclerView, one row per CurrencyModel, with a flag loaded from
 * the app assets plus name, code, amount and native symbol. Rows are inflated once per holder and
 * refilled on each bind, and each bind attaches fresh click and long-click handlers that carry
 * that row's model. Those handlers read the adapter's listener field to report a selection or copy
 * the value, so the listener should be set before users touch the list.
 */
package app.adapter

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.base.ViewIds
import app.currency.data.CurrencyModel

import com.bumptech.glide.Glide
import com.alrilia.currencyconverter2.R

import java.util.ArrayList

/**
 * Binds rows straight from the given list, so changes to it show up only after the matching notify
 * call.
 */
class CurrencyAdapter(
    private val activity: Activity,
    private val currencyList: ArrayList<CurrencyModel>
) :
    RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder>() {
    /**
     * Read by the click handlers at click time, not at bind time; left null, taps do nothing.
     */
    var listener: CurrencyListener? = null


    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val currencyModel = currencyList[position]
        Glide.with(activity.applicationContext).load(Uri.parse("file:///android_asset/" + currencyModel.flagPath)).override(
            100,
            100
        ).into(holder.flagImage)
        holder.cuNameText.text = currencyModel.currencyName
        holder.cuCodeText.text = currencyModel.currencyCode
        // The amount is a ready-made string and is shown unformatted.
        holder.amountText.text = currencyModel.amount
        holder.symbolText.text = currencyModel.symbolNative
        // New handlers on every bind capture this row's model, so a recycled view never reports
        // the item it held before.
        holder.root.setOnClickListener(ItemClickListener(this, currencyModel))
        holder.root.setOnLongClickListener(ItemLongClickListener(this, currencyModel))
    }

    override fun getItemCount(): Int {
        return currencyList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_currency_home, parent, false)
        return CurrencyViewHolder(view)
    }

    /**
     * Looks up the child views once, so binding only sets their contents.
     */
    inner class CurrencyViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        val flagImage: ImageView = rootView.findViewById(ViewIds.cuFlag)
        val cuNameText: TextView = rootView.findViewById(ViewIds.cuName)
        val cuCodeText: TextView = rootView.findViewById(ViewIds.cuCode)
        val amountText: TextView = rootView.findViewById(ViewIds.edt_amount)
        val symbolText: TextView = rootView.findViewById(ViewIds.symbol_native)
        val root: View = rootView
    }

    /**
     * Callback for a tapped row.
     */
    interface CurrencyListener {
        fun onCurrencySelected(currencyModel: CurrencyModel)
    }
}
