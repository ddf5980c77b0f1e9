// Stand-in for the Pollfish survey SDK's survey description (not served by any registry).
package com.pollfish.callback;

public class SurveyInfo {
}
