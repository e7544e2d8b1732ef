// Stand-in for com.google.firebase.database.DatabaseException (Firebase Realtime Database): thrown
// when a value can't be stored in the in-memory tree of the FirebaseDatabase stand-in.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
