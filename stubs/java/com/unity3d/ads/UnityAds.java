// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here): it shows no real ad, and only logs
// the game and placement that it would show.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
    private static String gameId;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        UnityAds.gameId = gameId;
    }

    public static boolean isReady(String placementId) {
        return gameId != null;
    }

    public static void show(Activity activity, String placementId) {
        Log.d("UnityAds", "game " + gameId + " placement " + placementId);
    }
}
