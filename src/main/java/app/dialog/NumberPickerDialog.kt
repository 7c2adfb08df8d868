/*
 * Lets the user pick a number on a wheel picker that starts at the stored value from
 * CurrencyPrefs.getDcmDigit. selectedValue follows the picker as it scrolls. OK hands that value
 * to NumberSelectListener and then closes the dialog, while the close button dismisses it without
 * reporting anything. Back presses and outside taps can't cancel it.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView

import app.ads.CurrencyPrefs

import com.alrilia.currencyconverter2.R
import com.shawnlin.numberpicker.NumberPicker

class NumberPickerDialog (activity: Activity, onNumberSelect: NumberSelectListener) :
    Dialog(activity) {
    private var selectedValue = 0

    interface NumberSelectListener {
        fun onNumberSelected(value: Int)
    }

    init {
        val view: View  =
            LayoutInflater.from(context)
                .inflate(R.layout.dialog_number_picker, null)

        val numberPicker = view.findViewById<NumberPicker>(R.id.number_picker)
        numberPicker.setFormatter(R.string.number_picker_formatter)
        numberPicker.setFadingEdgeEnabled(true)
        numberPicker.setScrollerEnabled(true)
        // Scrolling past either end wraps around to the other.
        numberPicker.setWrapSelectorWheel(true)
        numberPicker.setValue(
            CurrencyPrefs.getDcmDigit(
                context
            )
        )
        // Read back from the picker, so pressing OK without scrolling reports the value the picker
        // shows.
        selectedValue = numberPicker.value
        numberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
            selectedValue = newVal
        }

        view.findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            onNumberSelect.onNumberSelected(selectedValue)
            dismiss()
        }


        setContentView(view)
        setCancelable(false)
    }
}
