/*
 * Callbacks for page load progress, start, finish, title and network errors.
 */
package com.renrovio.kitobi.listeners;

public interface WebListener {
    void onProgress(int progress);
    void onStart();
    void onLoaded();
    void onPageTitle(String title);
    void onNetworkError();
}
