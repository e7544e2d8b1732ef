// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database), which needs
// a Firebase server. This one keeps the whole database as an in-memory tree in this process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    // Stored form: TreeMap<String,Object> for objects (children sorted by key), Long, Double,
    // Boolean, String. Empty objects are not kept (as in the real database).
    private TreeMap<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        final boolean once;

        Registration(List<String> path, ValueEventListener listener, boolean once) {
            this.path = path;
            this.listener = listener;
            this.once = once;
        }
    }

    private FirebaseDatabase() {
    }

    /**
     * No FirebaseApp is needed in this stub, unlike the SDK, whose getInstance() throws
     * IllegalStateException when the default FirebaseApp was never initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** Test hook: drops the whole tree and every listener (one tree is kept per process). */
    public static synchronized void resetForTesting() {
        if (instance != null) {
            synchronized (instance) {
                instance.registrations.clear();
            }
        }
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    // ---- called by DatabaseReference ----

    /** Applies writes (relative path -> value, null deletes) at once, then tells the listeners. */
    synchronized void write(List<String> base, Map<List<String>, Object> writes) {
        Map<Registration, Object> before = new IdentityHashMap<>();
        for (Registration r : registrations) {
            for (List<String> p : writes.keySet()) {
                if (related(r.path, concat(base, p))) {
                    before.put(r, copy(valueAt(r.path)));
                    break;
                }
            }
        }
        for (Map.Entry<List<String>, Object> w : writes.entrySet()) {
            put(concat(base, w.getKey()), normalize(w.getValue()));
        }
        for (Map.Entry<Registration, Object> e : before.entrySet()) {
            Object now = copy(valueAt(e.getKey().path));
            boolean same = now == null ? e.getValue() == null : now.equals(e.getValue());
            if (!same) {
                deliver(e.getKey(), now);
            }
        }
    }

    synchronized void addListener(List<String> path, ValueEventListener listener, boolean once) {
        Registration r = new Registration(path, listener, once);
        registrations.add(r);
        deliver(r, valueAt(path));
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener == listener && r.path.equals(path)) {
                registrations.remove(i);
            }
        }
    }

    // ---- internals ----

    private void deliver(Registration r, Object value) {
        List<String> path = r.path;
        DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), copy(value));
        // Nothing in this stub ever calls onCancelled, whereas the Firebase server cancels a
        // listener, for instance when security rules deny the read.
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (!registrations.contains(r)) {
                    return;
                }
                if (r.once) {
                    registrations.remove(r);
                }
            }
            r.listener.onDataChange(snapshot);
        });
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }

    private Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object value) {
        if (path.isEmpty()) {
            root = value instanceof TreeMap ? (TreeMap<String, Object>) value : new TreeMap<>();
            return;
        }
        // Walk down, making objects where needed (a leaf on the way is replaced by an object).
        List<TreeMap<String, Object>> chain = new ArrayList<>();
        TreeMap<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            chain.add(node);
            Object next = node.get(path.get(i));
            if (!(next instanceof TreeMap)) {
                if (value == null) {
                    return;
                }
                next = new TreeMap<String, Object>();
                node.put(path.get(i), next);
            }
            node = (TreeMap<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            node.put(last, value);
        }
        // Objects left empty disappear.
        for (int i = path.size() - 2; i >= 0 && node.isEmpty(); i--) {
            chain.get(i).remove(path.get(i));
            node = chain.get(i);
        }
    }

    /** Turns a written value into the stored form; null for nothing. */
    private static Object normalize(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        TreeMap<String, Object> map = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(map, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof Collection) {
            int i = 0;
            for (Object o : (Collection<?>) value) {
                putChild(map, String.valueOf(i++), o);
            }
        } else {
            // A plain object: its fields by name, the way Gson would write it.
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                // This stub reads every non-static, non-transient declared field, private ones
                // included, and ignores getters and @Exclude, unlike the SDK's class mapper, which
                // uses public getters and public fields.
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                            || f.isSynthetic() || map.containsKey(f.getName())) {
                        continue;
                    }
                    try {
                        f.setAccessible(true);
                        putChild(map, f.getName(), f.get(value));
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        throw new DatabaseException("Cannot store field " + f.getName() + " of " + c.getName());
                    }
                }
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void putChild(TreeMap<String, Object> map, String key, Object value) {
        Object v = normalize(value);
        if (v != null) {
            map.put(key, v);
        }
    }

    /** Stored form -> what getValue() hands out: a fresh HashMap for every object. */
    static Object copy(Object stored) {
        // Every stored object becomes a HashMap here, whereas the SDK's getValue() gives an
        // ArrayList when a node's keys look like array indices, as a written List's do.
        if (stored instanceof Map) {
            HashMap<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) stored).entrySet()) {
                out.put((String) e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        return stored;
    }
}
