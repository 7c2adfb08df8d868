// Stand-in for Google Mobile Ads (not served, and no ad server here): a reward.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
