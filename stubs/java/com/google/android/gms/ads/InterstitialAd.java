// Stand-in for the AdMob SDK's interstitial (an ad service, not rebuilt here): it loads and shows no
// real ad, and only logs the ad unit that it would show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.d("AdMob", "interstitial " + adUnitId);
    }
}
