/*
 * Reads every stored notification and turns each into a tile whose text is the title and the
 * message on two lines. Rows and notifications are built in the same order, so an adapter position
 * indexes straight into notifications.
 */
package com.renrovio.kitobi.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrovio.kitobi.R;
import com.renrovio.kitobi.adapters.ContentAdapter;
import com.renrovio.kitobi.data.sqlite.NotificationDbController;
import com.renrovio.kitobi.models.content.Contents;
import com.renrovio.kitobi.models.notification.NotificationModel;

import java.util.ArrayList;

/**
 * Lists the stored notifications, newest first, and marks them read; a tap opens a notification's url.
 */
public class NotificationListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationDbController dbController = new NotificationDbController(this);
        ArrayList<NotificationModel> notifications = dbController.getAllData();
        ArrayList<Contents> rows = new ArrayList<>();
        for (NotificationModel notification : notifications) {
            rows.add(new Contents(notification.getTitle() + "\n" + notification.getMessage(), null, notification.getIconUrl()));
        }
        ContentAdapter adapter = initListScreen(rows, 1);
        setTitle(R.string.notifications);
        adapter.setItemClickListener((position, rootView) -> {
            String url = notifications.get(position).getUrl();
            // TextUtils.isEmpty covers both null and empty urls, so a tap on a notification
            // without a link does nothing.
            if (!TextUtils.isEmpty(url)) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        if (rows.isEmpty()) {
            showEmptyView();
        }
        // Marked read only after the rows have been loaded, so this screen still lists them. A
        // later getUnreadData returns none of them.
        dbController.markAllRead();
    }
}
