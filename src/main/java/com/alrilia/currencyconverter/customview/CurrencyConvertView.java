/*
 * A compound row that inflates view_country_item into itself and shows one currency: a flag from
 * the app assets, its name, its native symbol and an amount inside a clickable card. Optional XML
 * attributes set text colours, an initial amount text and whether the card is hidden. Callers fill
 * it with setInfo or setAmount, attach click handlers to the name area and the card, and may
 * register an AmountChangeListener that relays every text change of the amount.
 */
package com.alrilia.currencyconverter.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.alrilia.currencyconverter2.R;

import app.currency.data.CurrencyModel;

public class CurrencyConvertView extends LinearLayout {


    /**
     * Kept from init so setInfo can start Glide requests with it.
     */
    public Context context;
    public LinearLayout nameLayout;
    public ImageView flag;
    public TextView currencyName;
    public TextView currencyCode;
    public TextView amountText;
    public CardView amountCard;
    public ImageView editIcon;
    /**
     * The model last shown by setInfo.
     */
    public CurrencyModel currencyInfo;


    public CurrencyConvertView(Context context) {
        super(context);
        init(context, null);
    }

    public CurrencyConvertView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CurrencyConvertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CurrencyConvertView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Java runs this initializer before each constructor body calls init, so the value read from
     * cv_hideCard is not overwritten; without attributes it stays false.
     */
    public Boolean hideAmountCard = false;

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflating with this view as the root attaches the layout as its children, so the lookups
        // below search this row's own views.
        View view = inflate(context, R.layout.view_country_item, this);
        this.nameLayout = view.findViewById(R.id.nameLL);
        this.amountCard = view.findViewById(R.id.amountText);
        this.flag = view.findViewById(R.id.flag);
        this.currencyName = view.findViewById(R.id.currency_name);
        this.currencyCode = view.findViewById(R.id.currency_code);
        this.amountText = view.findViewById(R.id.txt_amount);
        this.editIcon = view.findViewById(R.id.imgEditable);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.CurrencyConvertView);

            // 0 is the not-set default, so a colour whose value is exactly 0, fully transparent
            // black, can never be applied this way.
            int textColor = typedArray.getColor(R.styleable.CurrencyConvertView_cv_textColor,
                    0);
            if (textColor != 0) {
                currencyName.setTextColor(textColor);
            }

            int hintTextColor = typedArray.getColor(R.styleable.CurrencyConvertView_cv_hintTextColor,
                    0);
            if (hintTextColor != 0) {
                currencyCode.setTextColor(hintTextColor);
                amountText.setTextColor(hintTextColor);
            }

            // If the attribute is absent this is null and setText shows an empty amount.
            String hintText = typedArray.getString(R.styleable.CurrencyConvertView_cv_hintText);
            amountText.setText(hintText);
            hideAmountCard = typedArray.getBoolean(R.styleable.CurrencyConvertView_cv_hideCard,
                    false);

            if (hideAmountCard) {
                amountCard.setVisibility(GONE);
            }
            // Recycling is required after use; the array is only obtained when attrs is non-null.
            typedArray.recycle();
        }
    }


    public void shakeEditIcon() {
        // Shakes the whole amount card for 2000 ms, repeated once, and leaves the edit icon
        // visible until hideEditIcon is called.
        YoYo.with(Techniques.Shake)
                .duration(2000)
                .repeat(1)
                .playOn(amountCard);
        editIcon.setVisibility(VISIBLE);
    }

    public void setAmount(String text) {
        amountText.setText(text);
    }

    public void setInfo(CurrencyModel currencyModel) {
        currencyInfo = currencyModel;
        Glide.with(context)
                .load(Uri.parse("file:///android_asset/".concat(currencyModel.getFlagPath())))
                .override(100, 100)
                .into(flag);
        currencyName.setText(currencyModel.getCurrencyName());
        currencyCode.setText(currencyModel.getSymbolNative());
        // This setText, like setAmount, fires any registered TextWatcher, so listeners also see
        // amounts set by code, not only user edits.
        amountText.setText(currencyModel.getAmount());
    }

    public void setOnAmountTextSelect(OnClickListener onAmountTextSelect) {
        amountCard.setOnClickListener(onAmountTextSelect);
    }

    public void setOnCountrySelect(OnClickListener onCountrySelect) {
        nameLayout.setOnClickListener(onCountrySelect);
    }

    public void setAmountChangeListener(AmountChangeListener listener) {
        // Each call adds another watcher instead of replacing the last one, so calling it twice
        // delivers every callback twice.
        amountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                listener.onAmountSelected();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onAmountEdited(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onAmountChanged(s.toString());
            }
        });
    }

    public void hideEditIcon() {
        editIcon.setVisibility(GONE);
    }

    public interface AmountChangeListener {

        /**
         * Calls when changes applied to amount text
         * @param amount edited amount text
         */
        void onAmountEdited(String amount);

        /**
         * Calls before the amount text changes
         */
        void onAmountSelected();

        /**
         * Calls after the amount text has changed
         * @param amount final text
         */
        void onAmountChanged(String amount);

    }

}
