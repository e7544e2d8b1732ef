/*
 * Carries one user record and converts it into ContentValues for UserDao.insertUser, which writes
 * it to the users table that DB creates.
 */
package com.rennolia.client.data.db.Entities;

import android.content.ContentValues;

/**
 * One row of the users table (DB.TABLE_USERS). The column names are the field names.
 */
public class UserEntity {
    /**
     * Local row key, separate from the string _id; 0 is the only value toContentValues leaves out.
     */
    private int id;
    private String createAt;
    private String _id;
    private boolean isVerify;
    private boolean isBlock;
    private double wallet;
    private String full_name;
    private String email;
    private String phone_number;
    private String os;
    private double lat;
    private double lng;
    private String fcmToken;
    private String verify_code;
    private boolean isEnableNotifications;
    private String token;
    private String image;
    private String address;

    /**
     * An id of 0 means "not stored yet": the database then chooses the row id.
     */
    public UserEntity(int id, String createAt, String _id, boolean isVerify, boolean isBlock, double wallet,
                      String full_name, String email, String phone_number, String os, double lat, double lng,
                      String fcmToken, String verify_code, boolean isEnableNotifications, String token,
                      String image, String address) {
        this.id = id;
        this.createAt = createAt;
        this._id = _id;
        this.isVerify = isVerify;
        this.isBlock = isBlock;
        this.wallet = wallet;
        this.full_name = full_name;
        this.email = email;
        this.phone_number = phone_number;
        this.os = os;
        this.lat = lat;
        this.lng = lng;
        this.fcmToken = fcmToken;
        this.verify_code = verify_code;
        this.isEnableNotifications = isEnableNotifications;
        this.token = token;
        this.image = image;
        this.address = address;
    }

    /**
     * Builds a fresh ContentValues on each call, with one key per column. Null strings are put as
     * null and become NULL columns.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // Example: id 0 puts no id key, so the AUTOINCREMENT primary key assigns the next row id.
        // Id 5 is written as given, and insertOrThrow fails if row 5 already exists.
        if (id != 0)
            values.put("id", id);
        values.put("createAt", createAt);
        values.put("_id", _id);
        // isVerify, isBlock and isEnableNotifications go in as Boolean values for columns that DB
        // declares INTEGER.
        values.put("isVerify", isVerify);
        values.put("isBlock", isBlock);
        // wallet, lat and lng go to REAL columns as doubles.
        values.put("wallet", wallet);
        values.put("full_name", full_name);
        values.put("email", email);
        values.put("phone_number", phone_number);
        values.put("os", os);
        values.put("lat", lat);
        values.put("lng", lng);
        values.put("fcmToken", fcmToken);
        values.put("verify_code", verify_code);
        values.put("isEnableNotifications", isEnableNotifications);
        values.put("token", token);
        values.put("image", image);
        values.put("address", address);
        return values;
    }
}
