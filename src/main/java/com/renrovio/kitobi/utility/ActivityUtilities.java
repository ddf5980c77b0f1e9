/*
 * Starts Android activities from a given activity, putting extras under fixed keys ("title",
 * "url", "item", "index", "images", "titles") that the target activity must read back under the
 * same names. Each launcher can also finish the calling activity. The class also applies the app
 * language: changeLanguage compares the stored language choice with string resources and passes a
 * code to setLocale, which updates the default Locale and the activity's resource configuration.
 */
package com.renrovio.kitobi.utility;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.renrovio.kitobi.R;
import com.renrovio.kitobi.data.preference.AppPreference;
import com.renrovio.kitobi.models.content.Contents;
import com.renrovio.kitobi.models.content.Item;

import java.util.ArrayList;
import java.util.Locale;

public class ActivityUtilities {

    /**
     * Created on the first getInstance call and reused on later calls.
     */
    private static ActivityUtilities instance;

    public static ActivityUtilities getInstance() {
        if (instance == null) {
            instance = new ActivityUtilities();
        }
        return instance;
    }

    /**
     * finish runs only after startActivity, so the new activity is always requested first. With
     * isFinish false, the caller stays on the back stack.
     */
    public void invokeNewActivity(Activity mContext, Class<?> mClass, boolean isFinish) {
        Intent mIntent = new Intent(mContext, mClass);
        mContext.startActivity(mIntent);
        if (isFinish) {
            mContext.finish();
        }
    }

    public void invokeCustomUrlActivity(Activity mContext, Class<?> mClass, String title, String url, boolean isFinish) {
        Intent mIntent = new Intent(mContext, mClass);
        mIntent.putExtra("title", title);
        mIntent.putExtra("url", url);
        mContext.startActivity(mIntent);
        if (isFinish) {
            mContext.finish();
        }
    }

    public void invokeItemListActiviy(Activity mContext, Class<?> mClass, Contents contents, boolean isFinish) {
        Intent mIntent = new Intent(mContext, mClass);
        // The key "item" is also used by invokeDetailsListActiviy for an Item, so the target
        // activity must expect the matching type.
        mIntent.putExtra("item", contents);
        mContext.startActivity(mIntent);
        if (isFinish) {
            mContext.finish();
        }
    }

    public void invokeDetailsListActiviy(Activity mContext, Class<?> mClass, Item item, boolean isFinish) {
        Intent mIntent = new Intent(mContext, mClass);
        mIntent.putExtra("item", item);
        mContext.startActivity(mIntent);
        if (isFinish) {
            mContext.finish();
        }
    }

    public void invokeDetailsActiviy(Activity mContext, Class<?> mClass, int position, ArrayList<String> content, ArrayList<String> title, ArrayList<String> images, boolean isFinish) {
        Intent mIntent = new Intent(mContext, mClass);
        // "index" is the starting position within the passed lists, which are put into the extras
        // as given.
        mIntent.putExtra("index", position);
        mIntent.putExtra("item", content);
        mIntent.putExtra("images", images);
        mIntent.putExtra("titles", title);
        mContext.startActivity(mIntent);
        if (isFinish) {
            mContext.finish();
        }
    }

    /**
     * Same as the overload above, except that no "titles" extra is added.
     */
    public void invokeDetailsActiviy(Activity mContext, Class<?> mClass, int position, ArrayList<String> content, ArrayList<String> images, boolean isFinish) {
        Intent mIntent = new Intent(mContext, mClass);
        mIntent.putExtra("index", position);
        mIntent.putExtra("item", content);
        mIntent.putExtra("images", images);
        mContext.startActivity(mIntent);
        if (isFinish) {
            mContext.finish();
        }
    }

    /**
     * If the stored language matches neither string, the locale is left unchanged.
     */
    public static void changeLanguage(Activity mContext) {
        if (AppPreference.getInstance(mContext).getSelectedLanguage().equals(mContext.getString(R.string.english))) {
            setLocale("en", mContext);
        } else if (AppPreference.getInstance(mContext).getSelectedLanguage().equals(mContext.getString(R.string.russian))) {
            setLocale("ru", mContext);
        }
    }

    public static void setLocale(String languageCode, Activity mContext) {
        Locale locale = new Locale(languageCode);
        // The default Locale changes for the whole process. updateConfiguration only affects
        // resources loaded afterwards, so views already shown keep their old text.
        Locale.setDefault(locale);
        Resources res = mContext.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }
}
