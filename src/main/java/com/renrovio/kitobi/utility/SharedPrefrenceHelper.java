/*
 * Reads and writes strings in the shared_data preferences file. The cached "content" and "quiz"
 * JSON that SearchActivity and ContainerActivity parse are stored here.
 */
package com.renrovio.kitobi.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefrenceHelper {

    private final SharedPreferences mPreferences;

    public SharedPrefrenceHelper(Context context) {
        mPreferences = context.getSharedPreferences("shared_data", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void saveString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
