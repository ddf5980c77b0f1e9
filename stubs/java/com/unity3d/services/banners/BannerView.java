// Stand-in for the Unity Ads banner (an ad service, not rebuilt here): a plain view naming its placement.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.TextView;

public class BannerView extends TextView {
    private final String placementId;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        setMinHeight(size.height);
    }

    public void load() {
        setText("Unity Ads banner " + placementId);
    }
}
