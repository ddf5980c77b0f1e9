/*
 * Immutable row of the notifications table, built by NotificationDbController.query from the
 * columns in table order. The list screen reads title, message, icon url and url from it.
 */
package com.renrovio.kitobi.models.notification;

/**
 * One stored push notification; isRead is false until NotificationListActivity has shown it.
 */
public class NotificationModel {
    private final int id;
    private final String title;
    private final String message;
    private final String url;
    private final String iconUrl;
    /**
     * True when the row's is_read column holds 1.
     */
    private final boolean isRead;

    public NotificationModel(int id, String title, String message, String url, String iconUrl, boolean isRead) {
        this.id = id;
        this.title = title;
        this.message = message;
        this.url = url;
        this.iconUrl = iconUrl;
        this.isRead = isRead;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
