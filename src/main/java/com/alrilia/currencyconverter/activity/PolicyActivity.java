/*
 * Shows a bundled HTML page from the app assets in a WebView, with a native ad loaded into the
 * lnNative layout when the screen is created; pressing back runs the exit helper and requests the
 * policy_exit interstitial instead of the default back handling.
 */
package com.alrilia.currencyconverter.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alrilia.currencyconverter2.R;

import app.base.BaseActivity;
import app.ads.InterstitialAdManager;
import app.ads.StatusBarHelper;
import app.mobile.ads.core.display.helper.Helper;
import app.mobile.ads.core.display.helper.NativeAds;

public class PolicyActivity extends BaseActivity {

    /**
     * super.onBackPressed is not called, so the default finish does not happen in this method.
     */
    @Override

    public void onBackPressed() {
        Helper.beforeExit();
        InterstitialAdManager.Companion.getInstance().showInterstitial(this, "policy_exit");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        StatusBarHelper.Companion.setStatusBarColor(this, R.color.colorPrimaryDark);
        LinearLayout nativeadlayout = findViewById(R.id.lnNative);
        NativeAds.load(nativeadlayout, this, true, "Policy Activity");
        try {
            final WebView webView = findViewById(R.id.webView);
            webView.loadUrl("file:///android_asset/index.html");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
