/*
 * Builds the shared list screen first with an empty levels list, then fills that same list from
 * the quiz cache when the intent asks for screen 1. If nothing was added, it shows the empty view.
 * The adapter holds this list by reference, so rows added here in onCreate still appear without a
 * notify call.
 */
package com.renrovio.kitobi.activity;

import android.os.Bundle;

import com.renrovio.kitobi.R;
import com.renrovio.kitobi.models.content.Contents;
import com.renrovio.kitobi.utility.SharedPrefrenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Shows the screen named by "fragment_screen". Screen 1 is the quiz: the levels of the cached
 * "quiz" data, each with its image and number of questions.
 */
public class ContainerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Contents> levels = new ArrayList<>();
        initListScreen(levels, 1);

        if (getIntent().getIntExtra("fragment_screen", 0) == 1) {
            setTitle(R.string.quiz);
            try {
                JSONArray array = new JSONArray(new SharedPrefrenceHelper(this).getString("quiz"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject level = array.getJSONObject(i);
                    int questions = level.getJSONArray("questionnaires").length();
                    // Example: a first level with two questionnaires gives level_questions
                    // formatted with 1 and 2. optString keeps a level that has no level_image, but
                    // a level without questionnaires throws and ends the loop.
                    levels.add(new Contents(getString(R.string.level_questions, i + 1, questions), null, level.optString("level_image")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (levels.isEmpty()) {
            showEmptyView();
        }
    }
}
