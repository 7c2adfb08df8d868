/*
 * Builds a dialog that can't be cancelled, with a search box, a native ad slot and a list of
 * currencies. Typing goes through SearchTextWatcher into the adapter's filter. Picking a row goes
 * through CurrencySelectForwarder, which closes the dialog before passing the choice on, and the
 * cancel button only closes it.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.AddCurrencyAdapter
import app.currency.data.CurrencyDetail
import app.state.RateListener
import app.mobile.ads.core.display.helper.NativeAds

import com.alrilia.currencyconverter2.R

class CurrencyListDialog(activity: Activity, list: ArrayList<CurrencyDetail>, onCuDialogSelect: RateListener) :
    Dialog(activity) {

    init {
        val view: View  =
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_all_currencies, null)

        val edtSearch: EditText = view.findViewById(R.id.edt_search)
        setContentView(view)
        // Back presses and outside taps don't close it, so only the cancel button or a selection
        // does.
        setCancelable(false)
        // Clears the default window background so only the inflated layout is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val nativeLayout: LinearLayout = view.findViewById(R.id.lnNative)

        NativeAds.load(
            nativeLayout,
            activity,
            true,
            "search_currency"
        )


        val currencyRecycler: RecyclerView = view.findViewById(R.id.allCuList)
        val layoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        currencyRecycler.layoutManager = layoutManager
        currencyRecycler.setNestedScrollingEnabled(false)
        val adapter = AddCurrencyAdapter(activity, list)
        adapter.setItemSelectListener(
            CurrencySelectForwarder(
                this,
                onCuDialogSelect
            )
        )
        // The adapter shows nothing until a filter result is published; an empty query matches
        // every currency, so this fills the list once the filter finishes.
        adapter.filter.filter("")

        currencyRecycler.adapter = adapter


        edtSearch.addTextChangedListener(SearchTextWatcher(adapter))

        view.findViewById<Button>(R.id.btn_cancel_dlg).setOnClickListener(DismissClickListener(this))




    }


}
