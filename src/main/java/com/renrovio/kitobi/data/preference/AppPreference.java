/*
 * Stores the chosen language in the app_preference file under selected_language. Each getInstance
 * call builds a new wrapper over that same file.
 */
package com.renrovio.kitobi.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrovio.kitobi.R;

public class AppPreference {

    private static final String KEY_LANGUAGE = "selected_language";
    private final Context mContext;
    private final SharedPreferences mPreferences;

    private AppPreference(Context context) {
        // The application context is kept, so a wrapper held for longer does not keep an activity
        // alive.
        mContext = context.getApplicationContext();
        mPreferences = mContext.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    public static AppPreference getInstance(Context context) {
        return new AppPreference(context);
    }

    /**
     * Returns one of R.string.english and R.string.russian; English when nothing is stored.
     */
    public String getSelectedLanguage() {
        return mPreferences.getString(KEY_LANGUAGE, mContext.getString(R.string.english));
    }

    public void setSelectedLanguage(String language) {
        mPreferences.edit().putString(KEY_LANGUAGE, language).apply();
    }
}
