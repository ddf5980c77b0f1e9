// Stand-in for the Appodeal SDK (an ad service, not rebuilt here): its banner is a plain view naming the
// app key; it shows no real interstitial, and only logs the one that it would show.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER_VIEW = 64;
    private static String appKey;

    public static void initialize(Activity activity, String appKey, int adTypes) {
        Appodeal.appKey = appKey;
    }

    public static View getBannerView(Context context) {
        TextView banner = new TextView(context);
        banner.setText("Appodeal banner " + appKey);
        return banner;
    }

    public static boolean isLoaded(int adType) {
        return appKey != null;
    }

    public static void show(Activity activity, int adType) {
        Log.d("Appodeal", "ad type " + adType + " of " + appKey);
    }
}
