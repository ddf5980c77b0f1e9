package com.renrovio.kitobi.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovio.kitobi.R;
import com.renrovio.kitobi.adapters.ContentAdapter;
import com.renrovio.kitobi.listeners.NavigationMenuItemClickListener;
import com.renrovio.kitobi.models.content.Contents;
import com.renrovio.kitobi.utility.ActivityUtilities;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity {

    protected DrawerLayout mDrawerLayout;
    private NavigationMenuItemClickListener mNavigationListener;
    private View mLoader, mEmptyView;

    public void initializeNavigationClickListener(NavigationMenuItemClickListener listener) {
        mNavigationListener = listener;
    }

    /**
     * Sets the layout's toolbar as the action bar; with isBack true it shows the back arrow.
     */
    public void initToolbar(boolean isBack) {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(isBack);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Each child of the drawer panel sends its id to the navigation listener and closes the drawer.
     */
    public void initDrawer() {
        mDrawerLayout = findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                findViewById(R.id.toolbar), R.string.app_name, R.string.app_name);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        ViewGroup menu = findViewById(R.id.navigationView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).setOnClickListener(v -> {
                mDrawerLayout.closeDrawer(GravityCompat.START);
                mNavigationListener.onNavigationItemClicked(v.getId());
            });
        }
    }

    public void initLoader() {
        mLoader = findViewById(R.id.loader);
        mEmptyView = findViewById(R.id.emptyView);
    }

    public void showLoader() {
        mLoader.setVisibility(View.VISIBLE);
    }

    // hideLoader and showEmptyView are also called from background threads.
    public void hideLoader() {
        runOnUiThread(() -> mLoader.setVisibility(View.GONE));
    }

    public void showEmptyView() {
        runOnUiThread(() -> {
            mLoader.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The sub-screens' layout in the chosen language: toolbar with back arrow and the rows in a
     * ContentAdapter grid of spanCount columns.
     */
    protected ContentAdapter initListScreen(ArrayList<Contents> rows, int spanCount) {
        ActivityUtilities.changeLanguage(this);
        setContentView(R.layout.activity_list);
        initToolbar(true);
        initLoader();
        RecyclerView recycler = findViewById(R.id.rvContent);
        recycler.setLayoutManager(new GridLayoutManager(this, spanCount));
        ContentAdapter adapter = new ContentAdapter(getApplicationContext(), this, rows);
        recycler.setAdapter(adapter);
        return adapter;
    }
}
