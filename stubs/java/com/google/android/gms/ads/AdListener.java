// Stand-in for com.google.android.gms.ads.AdListener (AdMob is an ad service).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
