/*
 * Covers the search screen and the quiz screen. Search is reached by clicking MainActivity's
 * search button, then driven by setting text in its field, and each check reads the filtered grid
 * through TestUtil.titles. The quiz screen is built directly from an intent carrying the extra
 * that the main grid's first tile sends.
 */
package com.renrovio.kitobi;

import static com.renrovio.kitobi.TestUtil.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renrovio.kitobi.activity.ContainerActivity;
import com.renrovio.kitobi.activity.ItemListActivity;
import com.renrovio.kitobi.activity.MainActivity;
import com.renrovio.kitobi.activity.SearchActivity;
import com.renrovio.kitobi.models.content.Contents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void searchFindsCategoriesByTitleOrItemNameAndOpensTheirItems() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.imgBtnSearch).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        View screen = search.getWindow().getDecorView();
        EditText field = search.findViewById(R.id.searchField);

        // Each setText is read back with no idling, so filtering must finish before setText
        // returns. The query "dog" matches an item inside Animals, "PLANTS" matches a category
        // title in another letter case, and "zebra" matches nothing.
        field.setText("dog");
        assertEquals(Collections.singletonList("Animals"), titles(screen));
        field.setText("PLANTS");
        assertEquals(Collections.singletonList("Plants"), titles(screen));
        field.setText("zebra");
        assertEquals(Collections.emptyList(), titles(screen));

        field.setText("cats");
        // The grid is laid out here so its first tile exists as a child to click.
        titles(screen);
        ((RecyclerView) search.findViewById(R.id.rvContent)).getChildAt(0).performClick();
        Intent items = shadowOf(search).getNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), items.getComponent().getClassName());
        assertEquals(Arrays.asList("Cats", "Dogs"), titles(Robolectric.buildActivity(ItemListActivity.class, items)
                .setup().get().getWindow().getDecorView()));
        // The search hit opens the whole Animals category, with both items, not only the matching
        // Cats item.
        assertEquals("Animals", ((Contents) items.getParcelableExtra("item")).getTitle());
    }

    @Test
    public void quizScreenShowsTheEmptyViewBeforeAnyQuizIsDownloaded() {
        // A fragment_screen of 1 is the value the main grid's quiz tile sends.
        Intent intent = new Intent().putExtra("fragment_screen", 1);
        ContainerActivity quiz = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();

        // With no quiz downloaded, the empty view shows and the grid has no tiles.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.emptyView).getVisibility());
        assertEquals(Collections.emptyList(), titles(quiz.getWindow().getDecorView()));
    }
}
