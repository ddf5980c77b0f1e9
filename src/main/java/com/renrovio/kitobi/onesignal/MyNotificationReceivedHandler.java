/*
 * Handles each remote push notification OneSignal delivers. It copies the title, body and the
 * optional "url" and "icon_url" extras into the local notification database, then sends an
 * in-process "new_notification" broadcast. The context field is shared between these two steps.
 * remoteNotificationReceived stores its argument before broadcasting, which matters when the
 * handler was built through the no-argument constructor and context would otherwise be null.
 */
package com.renrovio.kitobi.onesignal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrovio.kitobi.data.sqlite.NotificationDbController;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MyNotificationReceivedHandler implements OneSignal.OSRemoteNotificationReceivedHandler {

  private Context context;

  /**
   * OneSignal creates the handler named in the manifest through this constructor.
   */
  public MyNotificationReceivedHandler() {
  }

  public MyNotificationReceivedHandler(Context context) {
    this.context = context;
  }

  /**
   * Uses the context of the last remoteNotificationReceived call. Receivers must filter on the
   * "new_notification" action.
   */
  private void broadcastNewNotification() {
    Intent intent = new Intent("new_notification");
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
  }

  @Override
  public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent) {
    this.context = context;
    OSNotification notification = notificationReceivedEvent.getNotification();

    String title = notification.getTitle();
    String description = notification.getBody();
    JSONObject data = notification.getAdditionalData();

    // Empty strings, not null, are stored when there is no additional data; optString also returns
    // an empty string for a missing key.
    String url = "";
    String iconUrl = "";
    if (data != null) {
      url = notificationReceivedEvent.getNotification().getAdditionalData().optString("url");
      iconUrl = notificationReceivedEvent.getNotification().getAdditionalData().optString("icon_url");
    }

    // Storing before broadcasting lets a receiver that reloads from the database on the broadcast
    // find the new row.
    new NotificationDbController(context).insertData(title, description, url, iconUrl);
    broadcastNewNotification();

    Log.e("notification", notificationReceivedEvent.toJSONObject().toString());
  }
}
