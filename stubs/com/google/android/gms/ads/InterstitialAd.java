// Stand-in for Google Mobile Ads (not served, and no ad server here): an interstitial whose
// requests never fill; the failure reaches the listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private String adUnitId;
    private AdListener listener;
    private int loadCount;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loadCount++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        });
    }

    /** How many loads were requested. */
    public int getLoadCount() {
        return loadCount;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {}
}
