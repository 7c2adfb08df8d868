// Stand-in for Google Mobile Ads (not served, and no ad server here): the interstitial's listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdOpened() {}

    public void onAdLoaded() {}
}
