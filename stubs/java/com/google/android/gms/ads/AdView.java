// Stand-in for the AdMob SDK's banner (an ad service, not rebuilt here): a plain view naming its ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight(adSize.heightPx);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        setText("AdMob banner " + adUnitId);
    }
}
