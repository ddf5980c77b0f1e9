/*
 * Keeps push notifications in a SQLite table and hands them out as NotificationModel lists. Every
 * method opens the database through the helper and closes it with try-with-resources, so no
 * connection is kept between calls. New rows get is_read 0 from the column default, and
 * markAllRead flips unread rows to 1. Both queries return rows by descending _id, which with
 * AUTOINCREMENT puts the latest insert first.
 */
package com.renrovio.kitobi.data.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrovio.kitobi.models.notification.NotificationModel;

import java.util.ArrayList;

public class NotificationDbController {

    private static final String TABLE = "notifications";
    private final SQLiteOpenHelper mHelper;

    public NotificationDbController(Context context) {
        // Database version 1; onCreate builds the table only when the database file does not exist
        // yet.
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), "notifications.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                        + " message TEXT, url TEXT, icon_url TEXT, is_read INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Stores a notification as unread.
     */
    public long insertData(String title, String message, String url, String iconUrl) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("message", message);
        values.put("url", url);
        values.put("icon_url", iconUrl);
        try (SQLiteDatabase db = mHelper.getWritableDatabase()) {
            return db.insert(TABLE, null, values);
        }
    }

    public ArrayList<NotificationModel> getUnreadData() {
        // Same newest-first order as getAllData, limited to rows that markAllRead has not touched
        // yet.
        return query("is_read = 0");
    }

    /**
     * Every notification, newest first.
     */
    public ArrayList<NotificationModel> getAllData() {
        return query(null);
    }

    public void markAllRead() {
        ContentValues values = new ContentValues();
        values.put("is_read", 1);
        try (SQLiteDatabase db = mHelper.getWritableDatabase()) {
            // Only rows still unread are updated; rows already read stay as they are.
            db.update(TABLE, values, "is_read = 0", null);
        }
    }

    private ArrayList<NotificationModel> query(String selection) {
        ArrayList<NotificationModel> list = new ArrayList<>();
        try (SQLiteDatabase db = mHelper.getReadableDatabase();
             Cursor c = db.query(TABLE, null, selection, null, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                // Columns are read by position, which works because the null projection returns
                // them in CREATE TABLE order: _id, title, message, url, icon_url, is_read.
                list.add(new NotificationModel(c.getInt(0), c.getString(1), c.getString(2),
                        c.getString(3), c.getString(4), c.getInt(5) == 1));
            }
        }
        return list;
    }
}
