package com.renrovio.kitobi;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

final class TestUtil {

    /** Runs the main looper, which background threads post to, at least once and until the condition holds (at most 10 s). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        int i = 0;
        do {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        } while (!condition.getAsBoolean() && ++i < 500);
        assertTrue(condition.getAsBoolean());
    }

    /** The titles of the tiles that the screen's list shows. */
    static List<String> titles(View screen) {
        RecyclerView list = screen.findViewById(R.id.rvContent);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }
}
