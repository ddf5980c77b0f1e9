// Stand-in for the Pollfish survey SDK's parameters (not served by any registry): it keeps what the
// stand-in Pollfish uses.
package com.pollfish.builder;

import com.pollfish.callback.PollfishSurveyNotAvailableListener;
import com.pollfish.callback.PollfishSurveyReceivedListener;

public class Params {
    public PollfishSurveyNotAvailableListener surveyNotAvailableListener;

    public static class Builder {
        private final Params params = new Params();

        public Builder(String apiKey) {
        }

        public Builder pollfishSurveyNotAvailableListener(PollfishSurveyNotAvailableListener listener) {
            params.surveyNotAvailableListener = listener;
            return this;
        }

        /**
         * This stub drops the received-survey listener, reward mode, indicator position, release
         * mode and API key, which the Pollfish builder keeps.
         */
        public Builder pollfishSurveyReceivedListener(PollfishSurveyReceivedListener listener) {
            return this;
        }

        public Builder rewardMode(boolean rewardMode) {
            return this;
        }

        public Builder indicatorPosition(Position position) {
            return this;
        }

        public Builder releaseMode(boolean releaseMode) {
            return this;
        }

        public Params build() {
            return params;
        }
    }
}
