// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path
// into the in-memory tree of the FirebaseDatabase stand-in.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    // Characters in ascending ASCII order, so push keys sort by time.
    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    public DatabaseReference child(String pathString) {
        // This stub only rejects a path with no segments; the Firebase SDK also throws
        // DatabaseException when a key holds '.', '#', '$', '[' or ']'.
        return new DatabaseReference(database, join(path, split(pathString)));
    }

    /** A child with a new unique key (time-ordered); nothing is written. */
    public DatabaseReference push() {
        return child(newPushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        writes.put(Collections.emptyList(), value);
        database.write(path, writes);
        // The returned task is already complete, whereas the SDK's task completes only once the
        // server acknowledges the write.
        return Tasks.forResult(null);
    }

    /** Replaces each named child (a key may be a path with '/') and leaves the others alone. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        // Overlapping keys such as "a" and "a/b" are applied in map order here; the Firebase SDK
        // rejects such an update with a DatabaseException.
        for (Map.Entry<String, Object> e : update.entrySet()) {
            writes.put(split(e.getKey()), e.getValue());
        }
        database.write(path, writes);
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addListener(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    private static List<String> split(String pathString) {
        List<String> out = new ArrayList<>();
        for (String part : pathString.split("/")) {
            if (!part.isEmpty()) {
                out.add(part);
            }
        }
        if (out.isEmpty()) {
            throw new DatabaseException("Invalid path: \"" + pathString + "\"");
        }
        return out;
    }

    private static List<String> join(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    private static synchronized String newPushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            // Same millisecond: count the random part up by one so keys stay in order.
            int i = lastRandom.length - 1;
            while (i >= 0 && lastRandom[i] == KEY_CHARS.length() - 1) {
                lastRandom[i--] = 0;
            }
            if (i >= 0) {
                lastRandom[i]++;
            }
        } else {
            lastPushTime = now;
            for (int i = 0; i < lastRandom.length; i++) {
                lastRandom[i] = RANDOM.nextInt(KEY_CHARS.length());
            }
        }
        char[] key = new char[8 + lastRandom.length];
        long t = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = KEY_CHARS.charAt((int) (t % KEY_CHARS.length()));
            t /= KEY_CHARS.length();
        }
        for (int i = 0; i < lastRandom.length; i++) {
            key[8 + i] = KEY_CHARS.charAt(lastRandom[i]);
        }
        return new String(key);
    }
}
