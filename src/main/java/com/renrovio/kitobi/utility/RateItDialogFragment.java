/*
 * Asks through a dialog whether to rate the app, and records in the rate_it preferences when the
 * user has rated or declined. show() checks that flag before adding the fragment. The rate and no
 * buttons both set the flag, while later leaves it unset, so the next call of show() asks again.
 * Rating opens this package's page in the store app, or the Google Play web page when no app
 * handles the market link.
 */
package com.renrovio.kitobi.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.renrovio.kitobi.R;

/**
 * The rate prompt: shown at every launch until the user rates the app or declines; "later" only
 * closes it.
 */
public class RateItDialogFragment extends DialogFragment {

    private static final String PREFERENCES = "rate_it";
    private static final String KEY_DONE = "done";

    public static void show(Activity activity, FragmentManager fragmentManager) {
        // A missing flag counts as not done, so a fresh install sees the prompt.
        if (!activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_DONE, false)) {
            new RateItDialogFragment().show(fragmentManager, "rate_it");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.app_name)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, (dialog, which) -> {
                    setDone();
                    String packageName = requireActivity().getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                })
                .setNegativeButton(R.string.no, (dialog, which) -> setDone())
                .setNeutralButton(R.string.later, null)
                .create();
    }

    private void setDone() {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // later show() in this process already sees the flag.
        requireActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(KEY_DONE, true).apply();
    }
}
