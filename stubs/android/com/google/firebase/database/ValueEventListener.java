// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database): told the
// value of its node once when added and after every change at or below it.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
