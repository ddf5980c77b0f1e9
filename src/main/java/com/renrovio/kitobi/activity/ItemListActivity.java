/*
 * Needs a Contents parcelable under "item" in the launch intent. Each Item becomes a Contents with
 * no items of its own, so the shared adapter can show it, and the category title becomes the
 * screen title.
 */
package com.renrovio.kitobi.activity;

import android.os.Bundle;

import com.renrovio.kitobi.models.content.Contents;
import com.renrovio.kitobi.models.content.Item;

import java.util.ArrayList;

/**
 * Lists the items (sub-category name and image) of the Contents sent as "item".
 */
public class ItemListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Contents contents = getIntent().getParcelableExtra("item");
        ArrayList<Contents> rows = new ArrayList<>();
        for (Item item : contents.getItems()) {
            rows.add(new Contents(item.getTagLine(), null, item.getSubCategoryImage()));
        }
        initListScreen(rows, 1);
        setTitle(contents.getTitle());
    }
}
