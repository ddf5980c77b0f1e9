/*
 * Puts a banner into a given LinearLayout and loads or shows interstitials for whichever network
 * selectedAd names, reading unit and placement ids from the public statics. The instance fields
 * keep the AdMob and Facebook interstitials between loadIntersitialAd and showIntersitialAd, so
 * the show call must go to the same AdHelper that loaded them. Unity and Appodeal keep their ads
 * inside their own SDKs and are queried by placement or type. While selectedAd is null, every
 * method returns at once.
 */
package com.renrovio.kitobi.utility;

import android.app.Activity;
import android.widget.LinearLayout;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.renrovio.kitobi.models.AdType;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

/**
 * Banner and interstitial of the ad network that the app config selects (MainActivity.fetchAppDetails
 * sets these statics); nothing is loaded or shown while no network is selected.
 */
public class AdHelper {

    /**
     * Fixed Unity placement names: one for the banner, and one used as the interstitial by both
     * the load and the show paths.
     */
    private static final String UNITY_PLACEMENT_BANNER = "banner";
    private static final String UNITY_PLACEMENT_INTERSTITIAL = "video";

    /**
     * Stays null until a config answer names a known network. AppConfigTest checks that an unknown
     * name keeps the earlier value and ids.
     */
    public static AdType selectedAd;
    public static String ADMOB_BANNER_AD_ID = "";
    public static String INTERSITIAL_AD_PLACEMENT_ADMOB = "";
    public static String REWARD_AD_ADMOB = "";
    public static String UNITY_GAME_ID = "";
    public static String APPODEAL_AD_ID = "";
    public static String BANNER_AD_PLACEMENT_AD_FB = "";
    public static String INTERSITIAL_AD_PLACEMENT_FB = "";
    public static String REWARD_AD_FB = "";

    /**
     * Set only by loadIntersitialAd for the matching network. showIntersitialAd treats a null or
     * not yet loaded ad as nothing to show.
     */
    private InterstitialAd admobInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;

    public void loadBannerAd(Activity activity, LinearLayout adsView) {
        if (selectedAd == null) {
            return;
        }
        switch (selectedAd) {
            case ADMOB:
                // A new view is created and added on every call, so calling this twice with the
                // same layout adds a second banner.
                AdView adView = new AdView(activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(ADMOB_BANNER_AD_ID);
                adsView.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                break;
            case FACEBOOK:
                com.facebook.ads.AdView facebookView = new com.facebook.ads.AdView(activity,
                        BANNER_AD_PLACEMENT_AD_FB, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adsView.addView(facebookView);
                facebookView.loadAd();
                break;
            case UNITY:
                // Unity is initialised on each banner load, with test mode off as the third
                // argument.
                UnityAds.initialize(activity, UNITY_GAME_ID, false);
                BannerView bannerView = new BannerView(activity, UNITY_PLACEMENT_BANNER, new UnityBannerSize(320, 50));
                adsView.addView(bannerView);
                bannerView.load();
                break;
            case APPODEAL:
            // UNITY_APPODEAL takes its banner from Appodeal here, while its interstitial comes
            // from Unity in the two methods below.
            case UNITY_APPODEAL:
                // Initialises Appodeal for both banner and interstitial, then adds its banner view
                // and shows it.
                Appodeal.initialize(activity, APPODEAL_AD_ID, Appodeal.BANNER_VIEW | Appodeal.INTERSTITIAL);
                adsView.addView(Appodeal.getBannerView(activity));
                Appodeal.show(activity, Appodeal.BANNER_VIEW);
                break;
        }
    }

    /**
     * Loads the selected network's interstitial; with showOnLoad it is shown as soon as it is loaded.
     */
    public void loadIntersitialAd(Activity activity, boolean showOnLoad) {
        if (selectedAd == null) {
            return;
        }
        switch (selectedAd) {
            case ADMOB:
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(INTERSITIAL_AD_PLACEMENT_ADMOB);
                admobInterstitial.loadAd(new AdRequest.Builder().build());
                break;
            case FACEBOOK:
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, INTERSITIAL_AD_PLACEMENT_FB);
                facebookInterstitial.loadAd();
                break;
            case UNITY:
            case UNITY_APPODEAL:
                // Only the SDK is initialised here, and no field is set. showIntersitialAd asks
                // UnityAds.isReady for the interstitial placement instead.
                UnityAds.initialize(activity, UNITY_GAME_ID, false);
                break;
            case APPODEAL:
                Appodeal.initialize(activity, APPODEAL_AD_ID, Appodeal.INTERSTITIAL);
                break;
        }
        if (showOnLoad) {
            showIntersitialAd(activity, 0, null);
        }
    }

    /**
     * Shows the selected network's interstitial when one is loaded; requestCode and clickedLink
     * name the action that asked for it (InterAdListener).
     */
    public void showIntersitialAd(Activity activity, int requestCode, String clickedLink) {
        if (selectedAd == null) {
            return;
        }
        switch (selectedAd) {
            case ADMOB:
                // Every branch shows only when its network reports a loaded ad, so calling show
                // too early does nothing rather than failing.
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                }
                break;
            case FACEBOOK:
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                }
                break;
            case UNITY:
            case UNITY_APPODEAL:
                if (UnityAds.isReady(UNITY_PLACEMENT_INTERSTITIAL)) {
                    UnityAds.show(activity, UNITY_PLACEMENT_INTERSTITIAL);
                }
                break;
            case APPODEAL:
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show(activity, Appodeal.INTERSTITIAL);
                }
                break;
        }
    }
}
