/*
 * Opens app_db at version 1 and creates its single users table. getInstance hands out one shared
 * helper, whose UserDao reuses it to get writable connections.
 */
package com.rennolia.client.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local SQLite database. One instance per process, built on the application context.
 */
public class DB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "app_db";
    private static final int DATABASE_VERSION = 1;
    static final String TABLE_USERS = "users";

    private static DB INSTANCE;
    /**
     * Built during construction with this. UserDao only keeps the reference, so no database is
     * opened until an insert runs.
     */
    private final UserDao userDao = new UserDao(this);

    /**
     * synchronized, so two threads calling at first use cannot build two helpers.
     */
    public static synchronized DB getInstance(Context context) {
        if (INSTANCE == null)
            INSTANCE = new DB(context.getApplicationContext());
        return INSTANCE;
    }

    private DB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public UserDao userDao() {
        return userDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USERS + " ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "createAt TEXT, _id TEXT, isVerify INTEGER, isBlock INTEGER, wallet REAL, "
                + "full_name TEXT, email TEXT, phone_number TEXT, os TEXT, lat REAL, lng REAL, "
                + "fcmToken TEXT, verify_code TEXT, isEnableNotifications INTEGER, token TEXT, "
                + "image TEXT, address TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Raising DATABASE_VERSION drops the table and all stored users, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERS);
        onCreate(db);
    }
}
