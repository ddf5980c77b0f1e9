/*
 * Single callback that passes a boolean result for a banner ad request.
 */
package com.renrovio.kitobi.listeners;

public interface BannerAdListener {
    void onBannerAdResponse(boolean response);
}
