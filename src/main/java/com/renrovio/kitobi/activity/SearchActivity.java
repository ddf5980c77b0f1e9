/*
 * Parses the cached content JSON once in onCreate into mAllContents. It then keeps mResults, the
 * list the adapter shows, as the subset matching the search field. Every text change runs filter,
 * which rebuilds mResults in place, and then notifies the adapter. The adapter and the click
 * listener both read mResults, so a tap opens the category at that position in the current
 * filtered list. The two-column grid reuses the shared list screen, with the search field made
 * visible.
 */
package com.renrovio.kitobi.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.renrovio.kitobi.R;
import com.renrovio.kitobi.adapters.ContentAdapter;
import com.renrovio.kitobi.models.content.Contents;
import com.renrovio.kitobi.models.content.Item;
import com.renrovio.kitobi.utility.ActivityUtilities;
import com.renrovio.kitobi.utility.SharedPrefrenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the categories of the cached content whose title or item names contain the typed text.
 */
public class SearchActivity extends BaseActivity {

    /**
     * The full parsed list; nothing changes it after onCreate, and filter only reads it.
     */
    private final ArrayList<Contents> mAllContents = new ArrayList<>();
    private final ArrayList<Contents> mResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mResults is handed over empty; the filter call at the end of onCreate fills it, so every
        // category shows before anything is typed.
        ContentAdapter adapter = initListScreen(mResults, 2);
        setTitle(R.string.search);
        adapter.setItemClickListener((position, rootView) -> ActivityUtilities.getInstance()
                .invokeItemListActiviy(this, ItemListActivity.class, mResults.get(position), false));

        try {
            // A missing or malformed key stops parsing with a caught JSONException, which keeps
            // the categories already added. If nothing parses, the search finds nothing.
            JSONArray categories = new JSONObject(new SharedPrefrenceHelper(this).getString("content")).getJSONArray("items");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                JSONArray subCategories = category.getJSONArray("category_items");
                ArrayList<Item> items = new ArrayList<>();
                for (int j = 0; j < subCategories.length(); j++) {
                    JSONObject subCategory = subCategories.getJSONObject(j);
                    // Items get empty text lists, because only their names feed the matching and
                    // only names and images are shown by ItemListActivity.
                    items.add(new Item(subCategory.getString("sub_category"), subCategory.getString("sub_category_image"), new ArrayList<>()));
                }
                mAllContents.add(new Contents(category.getString("category"), items, category.getString("category_image")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        EditText searchField = findViewById(R.id.searchField);
        searchField.setVisibility(View.VISIBLE);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
                adapter.notifyDataSetChanged();
            }
        });
        filter("");
    }

    private void filter(String text) {
        // Trimmed and lowercased with Locale.ROOT on both sides. For example, typing " BEES "
        // becomes "bees", which matches a category whose item is named Bees even if its own title
        // does not contain it.
        String query = text.trim().toLowerCase(Locale.ROOT);
        mResults.clear();
        for (Contents contents : mAllContents) {
            boolean found = contents.getTitle().toLowerCase(Locale.ROOT).contains(query);
            for (Item item : contents.getItems()) {
                // |= keeps a match found earlier; the loop does not stop at the first hit, it only
                // ORs each item's test into found.
                found |= item.getTagLine().toLowerCase(Locale.ROOT).contains(query);
            }
            if (found) {
                mResults.add(contents);
            }
        }
    }
}
