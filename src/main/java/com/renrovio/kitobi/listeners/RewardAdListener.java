/*
 * Callbacks for a rewarded video: reward granted, and ad closed.
 */
package com.renrovio.kitobi.listeners;

public interface RewardAdListener {
    void onRewarded();
    void onRewardedVideoAdClosed();
}
