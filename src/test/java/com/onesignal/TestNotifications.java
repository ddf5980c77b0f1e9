/*
 * Builds a payload whose custom field is JSON stored as a string, carrying an id made from the
 * title and the url under a. It then wraps that payload in a received event stamped with the
 * current time in seconds, so handler tests can feed notifications without a device.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the event that OneSignal hands to a remote-notification handler (its constructors are package-private). */
public class TestNotifications {
    public static OSNotificationReceivedEvent event(Context context, String title, String body, String url) throws JSONException {
        JSONObject custom = new JSONObject().put("i", "id-" + title).put("a", new JSONObject().put("url", url));
        JSONObject payload = new JSONObject().put("title", title).put("alert", body).put("custom", custom.toString());
        OSNotification notification = new OSNotification(payload);
        return new OSNotificationReceivedEvent(new OSNotificationController(context, notification, payload,
                false, false, System.currentTimeMillis() / 1000), notification);
    }
}
