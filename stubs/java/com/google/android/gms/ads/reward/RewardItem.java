// Stand-in for com.google.android.gms.ads.reward.RewardItem (AdMob is an ad service). The app
// reads none of its members.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
