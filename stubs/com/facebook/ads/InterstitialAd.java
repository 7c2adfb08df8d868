// Stand-in for the Audience Network SDK: the served one loads its code from a dex file at run time,
// which the JVM under Robolectric cannot do; and no ad server is here.
// An interstitial whose requests never fill; the error reaches the listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private int loadCount;

    public InterstitialAd(Context context, String placementId) {}

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadCount++;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, AdError.NO_FILL);
        });
    }

    /** How many loads were requested. */
    public int getLoadCount() {
        return loadCount;
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
