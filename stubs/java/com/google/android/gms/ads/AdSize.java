// Stand-in for the AdMob SDK's banner size (an ad service, not rebuilt here).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    final int heightPx;

    private AdSize(int heightPx) {
        this.heightPx = heightPx;
    }
}
