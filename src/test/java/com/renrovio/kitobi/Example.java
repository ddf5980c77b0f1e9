/*
 * Builds MainActivity through Robolectric's full create-start-resume setup and waits on the main
 * looper until an ad network is chosen and images arrive. It then draws the activity window and
 * the most recently shown dialog into PNG files at a fixed 480 px width. All waiting is done by
 * idling the main looper while also sleeping in real time, so work on other threads can post back.
 */
package com.renrovio.kitobi;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renrovio.kitobi.activity.MainActivity;
import com.renrovio.kitobi.utility.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The start (README), not a test: with stubs/server.py running, MainActivity starts as Android starts
 * it, loads its grid and the app config, and its screen and the dialog on top go to target/*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // TestUtil.idleUntil sleeps and idles the main looper in 20 ms steps for up to 500 rounds,
        // and fails if AdHelper.selectedAd is still null.
        TestUtil.idleUntil(() -> AdHelper.selectedAd != null);
        for (int i = 0; i < 50; i++) { // Glide loads the images in the background
            // Each of the 50 rounds advances the looper clock 20 ms and also sleeps 20 ms of real
            // time, so about one second of each passes.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // EXACTLY gives the window the full 800 px height, while the dialog below uses AT_MOST so
        // it takes its own content height, capped at 800.
        save(activity.getWindow().getDecorView(), "target/main.png", View.MeasureSpec.EXACTLY);
        Dialog dialog = ShadowDialog.getLatestDialog();
        save(dialog.getWindow().getDecorView(), "target/dialog.png", View.MeasureSpec.AT_MOST);
        System.out.println("Selected ad network: " + AdHelper.selectedAd + "; screens in target/main.png, target/dialog.png");
    }

    /**
     * Measure and layout must come before drawing, or the view has no size; a measured height of 0
     * would make Bitmap.createBitmap throw.
     */
    private static void save(View view, String file, int heightMode) throws IOException {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, heightMode));
        view.layout(0, 0, 480, view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(480, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
