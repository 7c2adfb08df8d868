/*
 * Lets the user pick an app language from ten flag entries and applies it when leaving the screen.
 * The list adapter reports taps through onNationSelected, which only records the chosen display
 * name, and nothing is saved until applyLanguage runs from either the back arrow or the back
 * button. If the choice differs from the stored one, it is saved, turned into a locale code,
 * applied to the resources, and announced to MainActivity and by a language_change broadcast;
 * otherwise an interstitial is requested and the screen closes.
 */
package com.alrilia.currencyconverter.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrilia.currencyconverter2.R;

import app.base.BaseActivity;
import app.adapter.NationAdapter;
import app.currency.data.NationItem;
import app.ads.CurrencyPrefs;
import app.ads.InterstitialAdManager;
import app.mobile.ads.core.display.helper.NativeAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectLanguage extends BaseActivity implements NationAdapter.OnNationSelectedListener {

    /**
     * Display name of the pending choice; it starts as the stored value so leaving without a tap
     * counts as no change.
     */
    public String selectedLanguage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        selectedLanguage = CurrencyPrefs.Companion.getLanguage(this);
        RecyclerView rView = findViewById(R.id.rvNation);
        ImageView imgBack = findViewById(R.id.imgBack);
        List<NationItem> nationItems = new ArrayList<>();
        LinearLayout nativeadlayout = findViewById(R.id.lnNative);
        NativeAds.load(nativeadlayout, this, true, "language activity");
        // Each entry's name is the localized string that is later stored and mapped back to a
        // locale code, so this list and the mapping in applyLanguage must use the same string
        // resources.
        nationItems.add(new NationItem(R.drawable.flag_en, getString(R.string.en)));
        nationItems.add(new NationItem(R.drawable.flag_es, getString(R.string.es)));
        nationItems.add(new NationItem(R.drawable.flag_pt, getString(R.string.pt)));
        nationItems.add(new NationItem(R.drawable.flag_de, getString(R.string.de)));
        nationItems.add(new NationItem(R.drawable.flag_fr, getString(R.string.fr)));
        nationItems.add(new NationItem(R.drawable.flag_ru, getString(R.string.ru)));
        nationItems.add(new NationItem(R.drawable.flag_cn, getString(R.string.cn)));
        nationItems.add(new NationItem(R.drawable.flag_ja, getString(R.string.ja)));
        nationItems.add(new NationItem(R.drawable.flag_hi, getString(R.string.hi)));
        nationItems.add(new NationItem(R.drawable.flag_vi, getString(R.string.vi)));

        NationAdapter nationAdapter = new NationAdapter(this, nationItems, this);
        // One span in a vertical grid gives a single-column list.
        rView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        rView.setAdapter(nationAdapter);

        // The back arrow takes the same path as the system back button, so the choice is applied
        // either way.
        imgBack.setOnClickListener(v -> applyLanguage());
    }

    @Override
    public void onBackPressed() {
        applyLanguage();
    }

    public final void applyLanguage() {
        String language = CurrencyPrefs.Companion.getLanguage(this);
        if (!language.equals(selectedLanguage)) {
            CurrencyPrefs.Companion.setLanguage(this, selectedLanguage);
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            String lang = CurrencyPrefs.Companion.getLanguage(this);

            // Map the stored display name to a locale code
            if (lang.equals(getString(R.string.en))) {
                lang = "en";
            } else if (lang.equals(getString(R.string.es))) {
                lang = "es";
            } else if (lang.equals(getString(R.string.pt))) {
                lang = "pt";
            } else if (lang.equals(getString(R.string.de))) {
                lang = "de";
            } else if (lang.equals(getString(R.string.fr))) {
                lang = "fr";
            } else if (lang.equals(getString(R.string.ru))) {
                lang = "ru";
            } else if (lang.equals(getString(R.string.cn))) {
                // The entry built from R.string.cn maps to the code zh, not cn.
                lang = "zh";
            } else if (lang.equals(getString(R.string.ja))) {
                lang = "ja";
            } else if (lang.equals(getString(R.string.hi))) {
                lang = "hi";
            } else if (lang.equals(getString(R.string.vi))) {
                lang = "vi";
            } else {
                // A stored name that equals none of these strings, as resolved in the current
                // locale, falls back to English.
                lang = "en";
            }

            lang = lang.toLowerCase();
            configuration.setLocale(new Locale(lang));
            // updateConfiguration changes this Resources object in place, so strings loaded
            // afterwards use the new locale; other screens learn of the change through the calls
            // below.
            resources.updateConfiguration(configuration, dm);
            finish();
            MainActivity.Companion.onLanguageChanged();
            Intent languageChange = new Intent("language_change");
            SelectLanguage.this.sendBroadcast(languageChange);
        } else {
            // Only the no-change branch requests the interstitial before closing.
            InterstitialAdManager.Companion.getInstance().showInterstitial(this, "changeLanguage");
            finish();
        }
    }

    @Override
    public void onNationSelected(String country) {
        // Called by NationAdapter with the tapped entry's name; a later tap overwrites an earlier
        // one.
        selectedLanguage = country;
    }
}
