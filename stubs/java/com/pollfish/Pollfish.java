// Stand-in for the Pollfish survey SDK, which no registry serves: no survey service exists here, so it
// always reports that no survey is available.
package com.pollfish;

import android.app.Activity;

import com.pollfish.builder.Params;

public class Pollfish {
    public static void initWith(Activity activity, Params params) {
        if (params.surveyNotAvailableListener != null) {
            activity.runOnUiThread(params.surveyNotAvailableListener::onPollfishSurveyNotAvailable);
        }
    }
}
