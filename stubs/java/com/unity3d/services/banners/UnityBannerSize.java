// Stand-in for the Unity Ads banner size (an ad service, not rebuilt here).
package com.unity3d.services.banners;

public class UnityBannerSize {
    final int height;

    public UnityBannerSize(int width, int height) {
        this.height = height;
    }
}
