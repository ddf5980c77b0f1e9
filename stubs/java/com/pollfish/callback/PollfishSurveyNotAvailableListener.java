// Stand-in for a Pollfish survey SDK callback (not served by any registry).
package com.pollfish.callback;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
