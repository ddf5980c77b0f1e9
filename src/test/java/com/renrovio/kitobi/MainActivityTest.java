/*
 * Drives MainActivity under Robolectric to check its category grid, where that content comes from,
 * back-key handling, tile navigation and the language switch. Each test builds a fresh activity
 * with setup() and reads the grid through TestUtil.titles, which lays the RecyclerView out at 480
 * by 4000 px so its tiles exist as children. Started intents are read from the shadow activity and
 * are not launched, so a test that follows one builds the target activity from it by hand.
 */
package com.renrovio.kitobi;

import static com.renrovio.kitobi.TestUtil.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovio.kitobi.activity.ContainerActivity;
import com.renrovio.kitobi.activity.ItemListActivity;
import com.renrovio.kitobi.activity.MainActivity;
import com.renrovio.kitobi.models.content.Contents;
import com.renrovio.kitobi.utility.SharedPrefrenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsOneTilePerCategoryOfTheEnglishAssetAndCachesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(Arrays.asList("Quiz", "Animals", "Plants", "Space"), titles(activity.getWindow().getDecorView()));
        // Checking the preference shows that the loaded content is cached; the next test relies on
        // that cache being read first.
        assertTrue(new SharedPrefrenceHelper(activity).getString("content").contains("\"Plants\""));
        assertEquals(View.GONE, activity.findViewById(R.id.loader).getVisibility());
    }

    @Test
    public void cachedContentWinsOverTheAsset() {
        // A preference written before the activity is built acts as an earlier run's cache, and
        // its single Cached category with no items must replace all four asset titles.
        new SharedPrefrenceHelper(RuntimeEnvironment.getApplication()).saveString("content",
                "{\"items\":[{\"category\":\"Cached\",\"category_image\":\"images/quiz.png\",\"category_items\":[]}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(Arrays.asList("Cached"), titles(activity.getWindow().getDecorView()));
    }

    @Test
    public void backClosesTheOpenDrawerElseAsksBeforeExit() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        // The same back event is sent twice. The first press, with the drawer open, must only
        // close the drawer and raise no dialog, and the second press must show the close prompt.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        for (int i = 0; i < 20; i++) { // lets the closing slide settle
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // DrawerLayout advances its closing slide in computeScroll, which idling the looper
            // alone does not call, so isDrawerOpen can only turn false after these calls.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.close_prompt), shadowOf(prompt).getMessage().toString());
        // The negative button must dismiss the prompt without finishing the activity.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstTileOpensTheQuizAndOthersTheirItemList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvContent);
        // titles is called only for its measure and layout, so the grid has children at index 0
        // and 1 to click.
        titles(activity.getWindow().getDecorView());

        grid.getChildAt(0).performClick();
        Intent quiz = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), quiz.getComponent().getClassName());
        // The default 0 is what getIntExtra returns when the extra is absent, so a missing extra
        // fails this check.
        assertEquals(1, quiz.getIntExtra("fragment_screen", 0));

        grid.getChildAt(1).performClick();
        Intent items = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), items.getComponent().getClassName());
        assertEquals("Animals", ((Contents) items.getParcelableExtra("item")).getTitle());

        // Building ItemListActivity from the captured intent checks that the Parcelable "item"
        // extra drives both its action bar title and its item list.
        ItemListActivity list = Robolectric.buildActivity(ItemListActivity.class, items).setup().get();
        assertEquals("Animals", list.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Cats", "Dogs"), titles(list.getWindow().getDecorView()));
    }

    @Test
    public void russianItemBringsUpTheRussianContent() {
        // The controller is kept because controller.get() is read again after the click is idled,
        // and the checks expect the recreated instance there.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.nav_russian).performClick();
        ShadowLooper.idleMainLooper();

        MainActivity recreated = controller.get();
        // The Russian content lists three categories, and the string for yes checks that resources
        // switched language as well.
        assertEquals(Arrays.asList("Викторина", "Животные", "Космос"), titles(recreated.getWindow().getDecorView()));
        assertEquals("Да", recreated.getString(R.string.yes));
    }
}
