/*
 * Gson maps the application-details response from RestAPI.fetchAppDetails onto these classes. The
 * top level holds a success flag and a Data block. Data holds the chosen ad network name, an
 * AdNetwork block of per-network unit ids, OneSignal keys, a privacy policy URL, an update popup,
 * a list of custom popups and a survey setting. Each @SerializedName gives the JSON key a field is
 * read from. Renaming a Java field is therefore harmless, but editing a key string breaks the
 * mapping. The classes expose getters only and are filled by Gson through reflection.
 */
package com.renrovio.kitobi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponseModel {

    /**
     * A key missing from the response leaves its field at the Java default, so success reads false
     * and getData returns null; callers must check both before reading further.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * Ad unit identifiers, one string per network and format, read from the "ad_netwoork" object.
     */
    public class AdNetwork {
        @SerializedName("appodeal_ad_id")
        private String appodealADId = "";

        @SerializedName("banner_id")
        private String admobBannerAdID = "";

        @SerializedName("interstital_id")
        private String admobIntersitialAdId = "";

        @SerializedName("facebook_banner_id")
        private String facebookBannerAdID = "";

        @SerializedName("facebook_interstital_id")
        private String facebookInterstialAdid = "";

        @Expose
        @SerializedName("game_id")
        private String game_id = "";

        @SerializedName("admob_reward_id")
        private String admobRewardedVideoAdID = "";

        @SerializedName("facebook_reward_id")
        private String facebookRewardAdID = "";


        public String getAppodealADId() {
            return appodealADId;
        }

        /**
         * Returns the value read from the "game_id" key; the getter name and the field name
         * differ, so trace it by the key.
         */
        public String getUnityADId() {
            return game_id;
        }

        public String getAdmobBannerAdID() {
            return admobBannerAdID;
        }

        public String getAdmobIntersitialAdId() {
            return admobIntersitialAdId;
        }

        public String getFacebookBannerAdID() {
            return facebookBannerAdID;
        }

        public String getFacebookInterstialAdid() {
            return facebookInterstialAdid;
        }

        public String getAdmobRewardedVideoAdID() {
            return admobRewardedVideoAdID;
        }

        public String getFacebookRewardAdID() {
            return facebookRewardAdID;
        }
    }

    /**
     * Push credentials read from the "app_onesignal_id" object; both fields stay null when their
     * keys are absent.
     */
    public class OneSignalAdDetails {
        @SerializedName("onesignal_app_id")
        private String oneSignalAppID;
        @SerializedName("onesignal_rest_key")
        private String restAPIKey;


        public String getOneSignalAppID() {
            return oneSignalAppID;
        }

        public String getRestAPIKey() {
            return restAPIKey;
        }
    }

    /**
     * Update popup settings; the version code and the show/hide flag arrive as strings, so
     * comparing against an int version code needs parsing first.
     */
    public class AppUpdateResponse {
        @SerializedName("show_hide")
        private String showHide = "";
        @SerializedName("new_app_version_code")
        private String newVersionCode = "";

        @SerializedName("description")
        private String description = "";

        @SerializedName("app_link")
        private String appLink;

        @SerializedName("cancel_option")
        private String cancelOption;

        public String getShowHide() {
            return showHide;
        }

        public String getNewVersionCode() {
            return newVersionCode;
        }

        public String getDescription() {
            return description;
        }

        public String getAppLink() {
            return appLink;
        }

        public String getCancelOption() {
            return cancelOption;
        }
    }


    public class Data {
        /**
         * A plain string from the server, not an AdType value; nothing in this class converts
         * between the two.
         */
        @SerializedName("ad_netwoork_by")
        private String selectedAdNetwork;

        @Expose
        @SerializedName("ad_netwoork")
        private AdNetwork adNetwork;

        @SerializedName("app_onesignal_id")
        private OneSignalAdDetails oneSignalAdDetails;


        @SerializedName("privacy_policy")
        private String privacyPolicyURL;

        @SerializedName("app_update_popup_id")
        private AppUpdateResponse appUpdateResponse;

        /**
         * Null when the key is absent and empty when the server sends an empty array, so callers
         * need both checks before iterating.
         */
        @SerializedName("custom_popup")
        private List<CustomPopup> customPopup;

        @SerializedName("survey_netwoork")
        private SurveyMode surveyMode;

        public String getSelectedAdNetwork() {
            return selectedAdNetwork;
        }


        public AdNetwork getAdNetwork() {
            return adNetwork;
        }

        public OneSignalAdDetails getOneSignalAdDetails() {
            return oneSignalAdDetails;
        }

        public String getPrivacyPolicyURL() {
            return privacyPolicyURL;
        }

        public AppUpdateResponse getAppUpdateResponse() {
            return appUpdateResponse;
        }

        public List<CustomPopup> getCustomPopup() {
            return customPopup;
        }

        public SurveyMode getSurveyMode() {
            return surveyMode;
        }
    }

    /**
     * Fields here are package-private, unlike the other blocks, so code in the same package can
     * read them without the getters.
     */
    public class CustomPopup {
        @SerializedName("show_hide")
        String showHide = "";

        @SerializedName("image")
        String imageUrl;

        @SerializedName("description")
        String description;

        @SerializedName("cancel_option")
        String cancelOption;

        @SerializedName("app_link")
        String appUrl;


        public String getShowHide() {
            return showHide;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getCancelOption() {
            return cancelOption;
        }


        public String getAppUrl() {
            return appUrl;
        }
    }

    /**
     * Survey settings read from "survey_netwoork"; status is kept as a raw string with no parsing
     * here.
     */
    public class SurveyMode {
        @SerializedName("status")
        String status;

        @SerializedName("key")
        String key = "";

        public String getKey() {
            return key;
        }

        public String getStatus() {
            return status;
        }
    }
}
