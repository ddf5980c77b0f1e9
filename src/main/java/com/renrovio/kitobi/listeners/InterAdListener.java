/*
 * Callbacks for an interstitial ad starting to show and closing, with request code and link.
 */
package com.renrovio.kitobi.listeners;

public interface InterAdListener {
    void onAdShowStarted();
    void onAdClosed(int requestCode, String clickedLink);
}
