// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database). The
// in-memory stand-in never cancels a listener, so nothing makes one; it exists for onCancelled.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
