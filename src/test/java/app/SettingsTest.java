/*
 * Drives the Settings page of a freshly started main screen: the reminder switch, the
 * decimal-places picker, the more-apps list and the links to VIP, language and ad removal. A
 * one-entry more-apps list is given as a remote config default, and the store billing service is
 * made unbindable, before the main screen starts. The decimal change is then checked in the
 * preferences, in the page's label and in the amount shown on the home page.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.CurrencyPrefs;
import app.base.ui.config.RemoteConfigs;
import app.currency.home.HomeFragment;
import app.dialog.NumberPickerDialog;

import com.alrilia.currencyconverter.activity.MainActivity;
import com.alrilia.currencyconverter2.R;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The Settings page, and remove ads while billing is not ready. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void settingsAreSavedAndDecimalsRedoHome() throws Exception {
        // The home page needs rates to show an amount whose decimals can be checked.
        Screens.startRates();
        // the more-apps list, as the config server would give it
        RemoteConfigs.Companion.getInstance().getRemoteConfig().setDefaultsAsync(Map.of("config_moregame",
                "[{\"name\":\"Notes\",\"pathImage\":\"\",\"packageName\":\"com.example.notes\",\"stateInstall\":\"\",\"isLive\":true}]"));
        // a device without the store app: its billing service can't be bound
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        // Declared outside the try so the finally can put back the default once startup has read
        // the list.
        MainActivity main;
        try {
            main = Screens.main();
        } finally {
            RemoteConfigs.Companion.getInstance().getRemoteConfig().setDefaultsAsync(Map.of("config_moregame", "false"));
        }
        // Kept from before the page switch so its amount can be read after the decimals change.
        HomeFragment home = Screens.page(main, HomeFragment.class);
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        // Lets the pager settle on page 3, the Settings page.
        Screens.advance(100);

        Screens.show("settings", main.getWindow().getDecorView());
        Switch reminder = main.findViewById(R.id.pref_reminder);
        // One click turns the reminder off and saves it at once.
        reminder.performClick();
        assertFalse(CurrencyPrefs.Companion.isReminderEnabled(main));

        main.findViewById(R.id.pref_decimalnumber).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(NumberPickerDialog.class, dialog.getClass());
        NumberPicker picker = dialog.findViewById(R.id.number_picker);
        Screens.advance(100);
        // Two DPAD-down presses, each followed by 50 frames of 16 ms with computeScroll, so the
        // picker's scroll runs to rest before the next step; two steps end at 4 decimals.
        for (int i = 0; i < 2; i++) {
            picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            for (int frame = 0; frame < 50; frame++) {
                Screens.advance(16);
                picker.computeScroll();
            }
        }
        Screens.show("decimals", dialog.getWindow().getDecorView());
        dialog.findViewById(R.id.btn_ok).performClick();
        // OK saves the picked value.
        assertEquals(4, CurrencyPrefs.Companion.getDcmDigit(main));
        main.findViewById(R.id.pref_decimalnumber).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Reopening and pressing OK without a scroll saves what the picker opened on, the stored
        // 4.
        assertEquals("OK alone keeps the setting", 4, CurrencyPrefs.Companion.getDcmDigit(main));
        assertEquals("4 decimals", ((TextView) main.findViewById(R.id.number_message)).getText().toString());
        // The home page recomputes its amount in the background, so the test waits until it shows
        // exactly four decimals.
        Screens.waitFor(() -> home.targetView.amountText.getText().toString().matches("\\d+\\.\\d{4}"));

        RecyclerView apps = main.findViewById(R.id.rvListMoregame);
        // The hide and show links toggle the list's visibility.
        main.findViewById(R.id.tvHideMoreGame).performClick();
        assertEquals(View.GONE, apps.getVisibility());
        main.findViewById(R.id.tvMoreGame).performClick();
        assertEquals(View.VISIBLE, apps.getVisibility());
        // Lets the list lay out its row before it is clicked.
        Screens.advance(100);
        apps.getChildAt(0).performClick();
        // A row opens the store page of that app's package.
        assertEquals("market://details?id=com.example.notes", shadowOf(main).getNextStartedActivity().getDataString());

        main.findViewById(R.id.pref_vip).performClick();
        assertEquals("com.alrilia.currencyconverter.activity.VipActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.pref_language).performClick();
        assertEquals("com.alrilia.currencyconverter.activity.SelectLanguage",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.pref_remove_ads).performClick();
        // With billing unbindable, remove ads only shows a toast.
        assertEquals("Billing is not ready yet", ShadowToast.getTextOfLatestToast());
    }
}
