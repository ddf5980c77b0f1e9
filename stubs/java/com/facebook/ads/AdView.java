// Stand-in for the Facebook Audience Network banner (an ad service, not rebuilt here): a plain view
// naming its placement.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinHeight(adSize.height);
    }

    public void loadAd() {
        setText("Facebook banner " + placementId);
    }
}
