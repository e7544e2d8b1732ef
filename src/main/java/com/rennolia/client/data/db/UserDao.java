package com.rennolia.client.data.db;

import com.rennolia.client.data.db.Entities.UserEntity;

import io.reactivex.Completable;

public class UserDao {

    private final DB db;

    UserDao(DB db) {
        this.db = db;
    }

    /**
     * Nothing is written until the Completable is subscribed; it then completes once the row is
     * stored, or errors (for example on a duplicate id).
     */
    public Completable insertUser(UserEntity user) {
        return Completable.fromAction(() ->
                db.getWritableDatabase().insertOrThrow(DB.TABLE_USERS, null, user.toContentValues()));
    }
}
