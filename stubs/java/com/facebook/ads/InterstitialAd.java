// Stand-in for the Facebook Audience Network interstitial (an ad service, not rebuilt here): it loads
// and shows no real ad, and only logs the placement that it would show.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        Log.d("FacebookAds", "interstitial " + placementId);
    }
}
