/*
 * Shows the home screen: a two-column grid of content categories, built from JSON that comes from
 * a saved copy, a language-specific asset, or a background download from the navigation menu.
 * parseJson turns that JSON into Contents and Item objects in one list that the adapter also
 * holds. While parsing, it queues a DownloadManager request for each remote image or page that is
 * not yet in the app's external files folder. At startup a Retrofit call fetches remote settings,
 * which fill AdHelper's static ad fields, start OneSignal and Pollfish, and may show an update
 * dialog or a random promotional popup. A local broadcast receiver, active only between onResume
 * and onPause, keeps the unread-notification badge current.
 */
package com.renrovio.kitobi.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.renrovio.kitobi.R;
import com.renrovio.kitobi.adapters.ContentAdapter;
import com.renrovio.kitobi.data.preference.AppPreference;
import com.renrovio.kitobi.data.sqlite.NotificationDbController;
import com.renrovio.kitobi.listeners.ListItemClickListener;
import com.renrovio.kitobi.listeners.NavigationMenuItemClickListener;
import com.renrovio.kitobi.models.AdResponseModel;
import com.renrovio.kitobi.models.AdType;
import com.renrovio.kitobi.models.content.Contents;
import com.renrovio.kitobi.models.content.Item;
import com.renrovio.kitobi.models.notification.NotificationModel;
import com.renrovio.kitobi.network.RetrofitClientFactory;
import com.renrovio.kitobi.onesignal.MyNotificationOpenedHandler;
import com.renrovio.kitobi.utility.ActivityUtilities;
import com.renrovio.kitobi.utility.AdHelper;
import com.renrovio.kitobi.utility.RateItDialogFragment;
import com.renrovio.kitobi.utility.SharedPrefrenceHelper;
import com.onesignal.OneSignal;
import com.pollfish.Pollfish;
import com.pollfish.builder.Params;
import com.pollfish.builder.Position;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity implements NavigationMenuItemClickListener {

    private RecyclerView mRecycler;
    /**
     * The adapter gets this same list object in initView, and parseJson clears and refills it in
     * place, so it must never be reassigned after initView.
     */
    private ArrayList<Contents> mContentList;
    private ContentAdapter mAdapter = null;
    private Activity mActivity;
    private Context mContext;
    private ImageButton mImgBtnSearch;
    private RelativeLayout mNotificationView;
    /**
     * Set from the remote update settings in fetchAppDetails; onResume reads it again to decide
     * whether to show the forced update dialog once more.
     */
    int newVersionCode;

    /**
     * Shared by the banner, interstitial and back-key ad calls on this screen; it reads the ad IDs
     * that fetchAppDetails stores in AdHelper's static fields.
     */
    private AdHelper adHelper = new AdHelper();
    /**
     * Shown in DownloadNewContent.onPreExecute and dismissed in onPostExecute, so it covers the
     * whole network refresh.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any getString or setContentView call below, so
        // everything that follows is loaded after the language change.
        ActivityUtilities.changeLanguage(this);
        super.onCreate(savedInstanceState);

        RateItDialogFragment.show(this, getSupportFragmentManager());

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.updating));
        // The order matters: initVar sets up mActivity, mContext and mContentList, which initView
        // needs to build the adapter. loadData needs the loader from initView, and initListener
        // needs mAdapter and the views.
        initializeNavigationClickListener(this);
        initVar();
        initView();
        loadData();
        initListener();
        loadInter();

        // Asynchronous; the ad, notification, update and survey setup happens later in the
        // Retrofit callback, after the grid is already filled.
        fetchAppDetails();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the badge receiver is only registered while
        // this screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newNotificationReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needForceUpdate is true only after an update dialog was shown without a cancel option.
        // Passing "0" shows it again, still with no Cancel button, each time the user comes back
        // to the screen.
        if (needForceUpdate) {
            if (newVersionCode > 4) {
                showUpdateAlertDialog(desc, link, "0");
            }
        }
        // Listen for newly received notifications
        IntentFilter intentFilter = new IntentFilter("new_notification");
        LocalBroadcastManager.getInstance(this).registerReceiver(newNotificationReceiver,
                intentFilter);
        // Recounts unread notifications on every resume, so the badge also changes after
        // notifications are read on another screen.
        initNotification();
        adHelper.loadIntersitialAd(this, false);
    }

    private void initVar() {
        mActivity = this;
        mContext = getApplicationContext();
        mContentList = new ArrayList<>();
    }

    private void initView() {
        setContentView(R.layout.activity_main);

        mNotificationView = findViewById(R.id.notificationView);
        mImgBtnSearch = findViewById(R.id.imgBtnSearch);
        mRecycler = findViewById(R.id.rvContent);
        // Two columns, scrolling vertically; items fill row by row, so positions 0 and 1 form the
        // first row.
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false));
        mAdapter = new ContentAdapter(mContext, mActivity, mContentList);
        mRecycler.setAdapter(mAdapter);

        initToolbar(false);
        initDrawer();
        initLoader();
    }

    private void initListener() {
        mNotificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, NotificationListActivity.class, false);
            }
        });
        mImgBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtilities.getInstance().invokeNewActivity(mActivity, SearchActivity.class, false);
            }
        });

        mAdapter.setItemClickListener(new ListItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Contents content = mContentList.get(position);

                // The first grid cell opens ContainerActivity with fragment_screen set to 1. Every
                // other position passes its Contents object to ItemListActivity.
                if (position == 0) {
                    Intent intent = new Intent(MainActivity.this, ContainerActivity.class);
                    intent.putExtra("fragment_screen", 1);
                    startActivity(intent);
                } else {
                    ActivityUtilities.getInstance().invokeItemListActiviy(mActivity, ItemListActivity.class, content, false);
                }
            }
        });
    }

    private void loadData() {
        showLoader();
        loadJson();
        adHelper.loadBannerAd(this, findViewById(R.id.adsView));
    }

    private void loadJson() {
        SharedPrefrenceHelper helper = new SharedPrefrenceHelper(this);
        // The "content" key holds the raw JSON text. It is empty on first launch and after a
        // language switch (see onNavigationItemClicked), and then the bundled asset is read
        // instead.
        String jsonData = helper.getString("content");

        if (TextUtils.isEmpty(jsonData)) {
            StringBuffer stringBuffer = new StringBuffer();
            String jsonFileName = "";
            // The asset is chosen by comparing the stored language with the english and russian
            // string resources.
            if (AppPreference.getInstance(this).getSelectedLanguage().equals(getString(R.string.english))) {
                Log.d("MainLog", "From English language");
                jsonFileName = "json/content/content_en.json";
            } else if (AppPreference.getInstance(this).getSelectedLanguage().equals(getString(R.string.russian))) {
                Log.d("MainLog", "From Russian language");
                jsonFileName = "json/content/content_ru.json";
            }

            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open(jsonFileName)));
                String line;
                // readLine drops line breaks, so the lines are joined with no separators; JSON
                // does not depend on them.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bufferedReader.close();
                    // Stores what was read under "content", so later launches skip the asset until
                    // the key is cleared again.
                    jsonData = stringBuffer.toString();
                    helper.saveString("content", jsonData);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // The same parser handles both the saved text and the asset text.
        parseJson(jsonData);
    }

    /**
     * Expects an object whose "items" array holds categories, each with category, category_image
     * and category_items. Each subcategory has sub_category, sub_category_image,
     * sub_category_items, sub_category_items_images and, optionally, sub_category_items_title. It
     * builds one Item per subcategory and one Contents per category. It is called from loadJson on
     * the UI thread and from DownloadNewContent on a worker thread.
     */
    private void parseJson(String jsonData) {
        Log.d("MainLog", "Category Data : " + jsonData);

        try {
            // Cleared first, so a refresh replaces the grid instead of adding to it.
            mContentList.clear();
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray items = jsonObject.getJSONArray("items");

            for (int i = 0; i < items.length(); ++i) {
                JSONObject object = items.getJSONObject(i);

                String category = object.getString("category");
                String category_image = object.getString("category_image");

                if (category_image.startsWith("https") || category_image.startsWith("http")) {
                    // The cache name is the text after the last slash; for example ".../img/cat1"
                    // becomes "cat1" and then "cat1.jpg", while ".../img/a.png" stays "a.png".
                    String cachedFileName = category_image.substring(category_image.lastIndexOf('/') + 1);

                    if (!cachedFileName.contains(".")) {
                        cachedFileName += ".jpg";
                    }
                    // save queues a download only when a file of that name is not already present.
                    save(cachedFileName, category_image);
                }

                ArrayList<Item> categoryItem = new ArrayList<>();

                JSONArray category_items = object.getJSONArray("category_items");

                for (int j = 0; j < category_items.length(); ++j) {
                    JSONObject subCategoryObject = category_items.getJSONObject(j);

                    String sub_category = subCategoryObject.getString("sub_category");
                    String sub_category_image = subCategoryObject.getString("sub_category_image");

                    if (sub_category_image.startsWith("https") || sub_category_image.startsWith("http")) {
                        Log.d("MainLog", sub_category_image);
                        int index = sub_category_image.lastIndexOf('/');
                        Log.d("MainLog", String.valueOf(index));
                        String cachedFileName = sub_category_image.substring(index + 1);
                        if (!cachedFileName.contains(".")) {
                            cachedFileName += ".jpg";
                        }
                        save(cachedFileName, sub_category_image);
                    }

                    ArrayList<String> items_images = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();

                    Log.d("MainLog", "i =" + String.valueOf(i) + "j = " + String.valueOf(j));

                    JSONArray sub_category_items = subCategoryObject.getJSONArray("sub_category_items");
                    JSONArray sub_category_items_images = subCategoryObject.getJSONArray("sub_category_items_images");
                    JSONArray sub_category_items_title = subCategoryObject.optJSONArray("sub_category_items_title");

                    // The images and titles arrays are read by the same index k as the items
                    // array, so each must have at least as many entries as sub_category_items.
                    // The titles array may be left out; every title is then empty.
                    for (int k = 0; k < sub_category_items.length(); k++) {
                        String sub_category_item = sub_category_items.get(k).toString();
                        String sub_category_item_image = sub_category_items_images.get(k).toString();
                        String item_name = sub_category_items_title != null ? sub_category_items_title.get(k).toString() : "";
                        names.add(sub_category_item);
                        items_images.add(sub_category_item_image);
                        titles.add(item_name);

                        if (sub_category_item_image.startsWith("https") || sub_category_item_image.startsWith("http")) {
                            String fileName = sub_category_item_image.substring(sub_category_item_image.lastIndexOf('/') + 1);

                            if (!fileName.contains(".")) {
                                fileName += ".jpg";
                            }
                            save(fileName, sub_category_item_image);
                        }

                        // An item may itself be a link to a page; such items are downloaded too,
                        // defaulting to ".html" when the name has no dot, for example ".../page7"
                        // becomes "page7.html".
                        if (sub_category_item.startsWith("https") || sub_category_item.startsWith("http")) {
                            String fileName = sub_category_item.substring(sub_category_item.lastIndexOf('/') + 1);

                            if (!fileName.contains(".")) {
                                fileName += ".html";
                            }
                            save(fileName, sub_category_item);
                        }
                    }

                    // names, items_images and titles are parallel lists: index k in each describes
                    // the same item.
                    categoryItem.add(new Item(sub_category, sub_category_image, names, items_images, titles));
                }

                Contents content = new Contents(category, categoryItem, category_image);
                mContentList.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        hideLoader();
        // Posted to the UI thread because parseJson also runs inside doInBackground; when called
        // on the UI thread, runOnUiThread runs it at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides the badge first, then shows it with the count only when the database returns a
     * non-empty unread list; for example, 3 unread rows show "3".
     */
    public void initNotification() {
        NotificationDbController dbController = new NotificationDbController(mContext);
        TextView notificationCount = findViewById(R.id.notificationCount);
        notificationCount.setVisibility(View.INVISIBLE);

        ArrayList<NotificationModel> notificationModels = dbController.getUnreadData();
        if (notificationModels != null && !notificationModels.isEmpty()) {
            int count = notificationModels.size();
            if (count > 0) {
                notificationCount.setVisibility(View.VISIBLE);
                notificationCount.setText(String.valueOf(count));
            } else {
                notificationCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Kept with link so that onResume can show the forced update dialog again with the same text.
     */
    private String desc;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the drawer is open, any key just closes it and returns false; no ad or exit prompt
        // is shown.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
            return false;
        } else {
            // The interstitial attempt runs for any key pressed while the drawer is closed, before
            // the back-key check.
            adHelper.showIntersitialAd(this, 0, "back");

            // Back asks for confirmation; "yes" finishes every activity in the task and then ends
            // the process. Returning true stops the default back handling from finishing the
            // screen.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AlertDialog.Builder alert_box = new AlertDialog.Builder(MainActivity.this);
                alert_box.setTitle(getResources().getString(R.string.app_name));
                alert_box.setIcon(R.drawable.app_logo);
                alert_box.setMessage(getResources().getString(R.string.close_prompt));
                alert_box.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finishAffinity();
                        System.exit(0);
                        return;
                    }
                });
                alert_box.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alert_box.show();
                return true;
            }
        }


        // Keys other than back fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNavigationItemClicked(int id) {
        if (id == R.id.nav_update) {
            new DownloadNewContent().execute();
        } else if (id == R.id.nav_english || id == R.id.nav_russian) {
            AppPreference.getInstance(this).setSelectedLanguage(getString(id == R.id.nav_english ? R.string.english : R.string.russian));
            // Dropping the cache makes loadJson read the asset of the new language.
            new SharedPrefrenceHelper(this).saveString("content", "");
            // recreate runs onCreate again, which applies the language and reloads the grid from
            // the asset because the saved copy was just cleared.
            recreate();
        }
    }

    public void loadInter() {
    }

    /**
     * Only queues downloads for quiz images; no quiz objects are built here. The top level is an
     * array of levels: each level's level_image is saved under its last path part, and each
     * question's question_image is saved as "<id>.jpg", for example id 12 becomes "12.jpg".
     */
    private void parseQuizJson(String quizJsonData) {
        Log.d("MainLog", "Quiz Data : " + quizJsonData);
        try {

            JSONArray array = new JSONArray(quizJsonData);

            for(int i = 0; i < array.length(); ++i) {

                JSONObject object = array.getJSONObject(i);
                String fileNameSave = "";
                String level_image = object.optString("level_image");
                if (!TextUtils.isEmpty(level_image)) {
                    if (level_image.startsWith("http") || level_image.startsWith("https")) {
                        fileNameSave = level_image.substring(level_image.lastIndexOf('/') + 1);

                        if (!fileNameSave.contains(".")) {
                            fileNameSave += ".jpg";
                        }
                        save(fileNameSave, level_image);
                    }
                }

                JSONArray questionnaires = object.optJSONArray("questionnaires");
                for (int j = 0; j < questionnaires.length(); ++j) {

                    JSONObject questionsObject = questionnaires.optJSONObject(j);
                    int id = questionsObject.optInt("id");
                    String qusImageUrl = questionsObject.optString("question_image");

                    if (!TextUtils.isEmpty(qusImageUrl)) {
                        if (qusImageUrl.startsWith("http") || qusImageUrl.startsWith("https")) {
                            fileNameSave = String.valueOf(id) + ".jpg";

                            save(fileNameSave, qusImageUrl);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showEmptyView();
        }
    }

    /**
     * The existence check and the download target point to the same place, because
     * setDestinationInExternalFilesDir puts fileName under getExternalFilesDir("Template11"). A
     * null or empty url, or a file already on disk, queues nothing.
     */
    private void save(String fileName, String url) {
        File file = new File(getExternalFilesDir("") + "/Template11/" + fileName);
        if (!file.exists()) {
            if (url != null) {
                try {
                    if (!url.isEmpty()) {
                        Uri uri = Uri.parse(url);
                        DownloadManager.Request req = new DownloadManager.Request(uri);
                        req.setTitle("Template 11");
                        req.setDescription("Downloading attachment..");
                        req.allowScanningByMediaScanner();
                        // The system notification stays visible while downloading and after
                        // completion.
                        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                        req.setDestinationInExternalFilesDir(this, "Template11", fileName);
                        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        manager.enqueue(req);
                    }
                } catch (IllegalStateException illegalStateException) {
                    // An IllegalStateException from building or queuing the request is only
                    // logged, and parsing carries on with the next file.
                    Log.d("MainLog", illegalStateException.getMessage());
                }
            }
        }
    }

    /**
     * Runs the network refresh: onPreExecute shows the progress dialog on the UI thread,
     * doInBackground downloads and parses both JSON files, and onPostExecute dismisses the dialog
     * whether or not the work succeeded.
     */
    private class DownloadNewContent extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            String jsonUrl = "";
            String quizUrl = "";

            // The content and quiz URLs are chosen by the same language comparison that loadJson
            // uses to pick the asset.
            if (AppPreference.getInstance(MainActivity.this).getSelectedLanguage().equals(getString(R.string.english))) {
                Log.d("MainLog", "From English language");
                jsonUrl = "http://content.example/data/content_en.json";
                quizUrl = "http://content.example/data/question_set_eng.json";
            } else if (AppPreference.getInstance(MainActivity.this).getSelectedLanguage().equals(getString(R.string.russian))) {
                Log.d("MainLog", "From Russian language");
                jsonUrl = "http://content.example/data/content_ru.json";
                quizUrl = "http://content.example/data/question_set_rus.json";
            }

            try {
                URL url = new URL(jsonUrl);
                URL quizURL = new URL(quizUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuffer stringBuffer = new StringBuffer();
                String line;

                while((line = bufferedReader.readLine()) != null) {
                    stringBuffer.append(line);
                }

                bufferedReader.close();

                // The quiz file is fetched only after the content file has been fully read; a
                // failure at either step jumps to the catch and skips everything after it.
                HttpURLConnection quizConnection = (HttpURLConnection) quizURL.openConnection();
                InputStream quizInputStream = quizConnection.getInputStream();
                BufferedReader quizBufferedReader = new BufferedReader(new InputStreamReader(quizInputStream));
                StringBuffer quizStringBuffer = new StringBuffer();
                String quizLine;

                while((quizLine = quizBufferedReader.readLine()) != null) {
                    quizStringBuffer.append(quizLine);
                }

                quizBufferedReader.close();

                // Both texts are saved only after both downloads finish, so a failed fetch leaves
                // the earlier saved content as it was.
                SharedPrefrenceHelper helper = new SharedPrefrenceHelper(MainActivity.this);
                helper.saveString("content", stringBuffer.toString());
                helper.saveString("quiz", quizStringBuffer.toString());

                // parseJson runs here on the worker thread; its adapter refresh is posted to the
                // UI thread.
                parseJson(stringBuffer.toString());
                parseQuizJson(quizStringBuffer.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    private boolean needForceUpdate;
    private String link;

    private void fetchAppDetails() {
        // Retrofit's enqueue runs the call in the background and, on Android, delivers onResponse
        // and onFailure on the main thread, so the dialogs below can be shown directly.
        RetrofitClientFactory.getInstance().fetchAppDetails("com.renrovio.kitobi").enqueue(new Callback<AdResponseModel>() {
            @Override
            public void onResponse(Call<AdResponseModel> call, Response<AdResponseModel> response) {
                // Non-success HTTP responses are ignored; together with the empty onFailure, this
                // leaves AdHelper with whatever ad settings it already had.
                if (!response.isSuccessful()) {
                    return;
                }


                AdResponseModel adResponseModel = response.body();

                Log.d("MainLog", new Gson().toJson(adResponseModel));
                if (adResponseModel.isSuccess()) {
                    String selectedAdNetwork = adResponseModel.getData().getSelectedAdNetwork();
                    Log.d("MainLog", "ADNetwork : " + selectedAdNetwork);
                    // Network names are compared ignoring case; a value that matches no branch
                    // leaves selectedAd and the ID fields unchanged.
                    if (selectedAdNetwork.equalsIgnoreCase("admob")) {
                        AdHelper.selectedAd = AdType.ADMOB;
                        AdHelper.ADMOB_BANNER_AD_ID = adResponseModel.getData().getAdNetwork().getAdmobBannerAdID();
                        AdHelper.INTERSITIAL_AD_PLACEMENT_ADMOB = adResponseModel.getData().getAdNetwork().getAdmobIntersitialAdId();
                        AdHelper.REWARD_AD_ADMOB = adResponseModel.getData().getAdNetwork().getAdmobRewardedVideoAdID();
                        Log.d("MainLog", AdHelper.INTERSITIAL_AD_PLACEMENT_ADMOB);
                    } else if(selectedAdNetwork.equalsIgnoreCase("unity")) {
                        AdHelper.selectedAd = AdType.UNITY;
                        AdHelper.UNITY_GAME_ID = adResponseModel.getData().getAdNetwork().getUnityADId();
                    } else if (selectedAdNetwork.equalsIgnoreCase("appodeal")) {
                        AdHelper.selectedAd = AdType.APPODEAL;
                        AdHelper.APPODEAL_AD_ID = adResponseModel.getData().getAdNetwork().getAppodealADId();
                    } else if (selectedAdNetwork.equalsIgnoreCase("unity_appodeal")) {
                        AdHelper.selectedAd = AdType.UNITY_APPODEAL;
                        AdHelper.UNITY_GAME_ID = adResponseModel.getData().getAdNetwork().getUnityADId();
                        AdHelper.APPODEAL_AD_ID = adResponseModel.getData().getAdNetwork().getAppodealADId();
                    } else if (selectedAdNetwork.equalsIgnoreCase("facebook")) {
                        AdHelper.selectedAd = AdType.FACEBOOK;
                        AdHelper.BANNER_AD_PLACEMENT_AD_FB = adResponseModel.getData().getAdNetwork().getFacebookBannerAdID();
                        AdHelper.INTERSITIAL_AD_PLACEMENT_FB = adResponseModel.getData().getAdNetwork().getFacebookInterstialAdid();
                        AdHelper.REWARD_AD_FB = adResponseModel.getData().getAdNetwork().getFacebookRewardAdID();
                        Log.d("MainLog", "Facebook Reward Ad : " + AdHelper.REWARD_AD_FB);
                    }

                    // Init OneSignal Notification....
                    subscribeForOneSignal(adResponseModel.getData().getOneSignalAdDetails().getOneSignalAppID());

                    // Init Interstitial Ad.....
                    adHelper.loadIntersitialAd(MainActivity.this, false);

                    // Showing App Update Alert Dialog......
                    AdResponseModel.AppUpdateResponse appUpdateResponse = adResponseModel.getData().getAppUpdateResponse();
                    // The update dialog takes the place of the custom popup only when showHide is
                    // "1" and the new version code is greater than 4. Otherwise one popup is
                    // picked at random; for example, with 3 popups, nextInt(3) returns 0, 1 or 2.
                    if (appUpdateResponse != null && appUpdateResponse.getShowHide().equals("1")) {
                        newVersionCode = Integer.parseInt(appUpdateResponse.getNewVersionCode());
                        if (newVersionCode > 4) {
                            showUpdateAlertDialog(appUpdateResponse.getDescription(), appUpdateResponse.getAppLink(), appUpdateResponse.getCancelOption());
                        } else {
                            // Showing Custom Popup........
                            List<AdResponseModel.CustomPopup> customPopup = adResponseModel.getData().getCustomPopup();
                            if (customPopup != null && customPopup.size() > 0) {
                                Random random = new Random();
                                int nextInt = random.nextInt(customPopup.size());
                                showCustomPopup(customPopup.get(nextInt));
                            }
                        }
                    } else {
                        // Showing Custom Popup........
                        List<AdResponseModel.CustomPopup> customPopup = adResponseModel.getData().getCustomPopup();
                        if (customPopup != null && customPopup.size() > 0) {
                            Random random = new Random();
                            int nextInt = random.nextInt(customPopup.size());
                            showCustomPopup(customPopup.get(nextInt));
                        }
                    }

                    // Showing Poll Fish AD
                    if (adResponseModel.getData().getSurveyMode() != null && adResponseModel.getData().getSurveyMode().getStatus().equals("1")) {
                        initPollFish(adResponseModel.getData().getSurveyMode().getKey());
                    }


                }
            }

            @Override
            public void onFailure(Call<AdResponseModel> call, Throwable t) {

            }
        });
    }

    private void subscribeForOneSignal(String appID) {
        // OneSignal Initialization
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(getApplicationContext());
        OneSignal.setAppId(appID);
        // Opened notifications are passed to MyNotificationOpenedHandler.
        OneSignal.setNotificationOpenedHandler(new MyNotificationOpenedHandler());
    }

    /**
     * Builds the promotional dialog from custom_popup. Any exception while building it is logged
     * and no popup is shown.
     */
    private void showCustomPopup(AdResponseModel.CustomPopup customPopup) {
        try {
            // Initialize a new instance of LayoutInflater service
            LayoutInflater inflater = LayoutInflater.from(this);

            @SuppressLint("InflateParams")
            // Inflate the custom layout/view
            View customView = inflater.inflate(R.layout.custom_popup, null);

            // Initialize a new instance of the popup dialog
            androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomDialog).create();
            // The transparent window background lets the custom layout draw the dialog's visible
            // shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setView(customView);

            AppCompatButton button = customView.findViewById(R.id.yes);
            AppCompatButton noButton = customView.findViewById(R.id.close);
            AppCompatTextView appCompatTextView = customView.findViewById(R.id.description);
            AppCompatImageView appCompatImageView = customView.findViewById(R.id.image);

            // The close button is removed unless cancelOption is exactly "1"; without it, the only
            // button left is the one that opens the app link.
            if (!customPopup.getCancelOption().equals("1")) {
                noButton.setVisibility(View.GONE);
            }

            // Glide shows the placeholder drawable until the remote image is loaded, then
            // center-crops the image into the view.
            Glide.with(this).load(customPopup.getImageUrl()).centerCrop().placeholder(R.drawable.placeholder).into(appCompatImageView);

            appCompatTextView.setText(customPopup.getDescription());
            // Open the advertised app link
            button.setOnClickListener(v -> {
                // Dismiss the popup window
                dialog.dismiss();
                try {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(customPopup.getAppUrl()));
                    startActivity(myIntent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            });

            noButton.setOnClickListener(view -> {
                dialog.dismiss();
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Not cancelable by back or by touching outside; Update opens the link in whatever app handles
     * ACTION_VIEW. A cancelOption of "1" adds a Cancel button and clears the force flag. Any other
     * value sets the flag, so onResume shows the dialog again.
     */
    private void showUpdateAlertDialog(String description, String link, String cancelOption) {
        this.desc = description;
        this.link = link;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage(description);
        builder.setCancelable(false);
        builder.setPositiveButton(
                getString(R.string.update),
                (dialog, id) -> {
                    dialog.cancel();
                    try {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(myIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                });

        if (cancelOption.equals("1")) {

            builder.setNegativeButton(
                    getString(R.string.cancel),
                    (dialog, id) -> {
                        dialog.cancel();
                    });

            needForceUpdate = false;

        } else {
            needForceUpdate = true;
        }

        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Registered in onResume for "new_notification" local broadcasts; each broadcast recounts the
     * unread badge.
     */
    private BroadcastReceiver newNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refresh the unread notification count
            initNotification();
        }
    };

    /**
     * Starts Pollfish with the key from the remote settings, without reward mode and with the
     * indicator at the middle right. Both listeners only log whether a survey was received.
     */
    private void initPollFish(String key) {

        Log.d("MainLog", "Poll Fish " + key);
        Pollfish.initWith(this, new Params.Builder(key)
                .pollfishSurveyNotAvailableListener(() -> {
                    Log.d("MainLog", "Poll Fish not vailabel");
                })
                .pollfishSurveyReceivedListener(surveyInfo -> {
                    Log.d("MainLog", "Poll Fish AVailabel");
                })
                .rewardMode(false)
                .indicatorPosition(Position.MIDDLE_RIGHT)
                .releaseMode(false)
                .build());
    }
}
