/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database),
 * which no registry here serves: one in-memory tree for the whole process, kept as Firebase keeps
 * its data (objects as maps of children, strings, longs, doubles, booleans), with value listeners
 * that are told of each change on the main thread. Only the calls the app makes are here.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase sInstance;

    /** Firebase's key order: keys that read as 32-bit integers first, by value, then the rest. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        if (x != null || y != null) {
            return x != null ? -1 : 1;
        }
        return a.compareTo(b);
    };

    private final Map<String, Object> mRoot = new TreeMap<>(KEY_ORDER);
    private final List<Registration> mRegistrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseDatabase();
        }
        return sInstance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    /** A listener kept on one location, with the value it was last told of. */
    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object lastValue;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    synchronized Object read(List<String> path) {
        Object node = mRoot;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return Values.copy(node);
    }

    /** Writes a plain value (null removes the location), then tells the listeners whose data changed. */
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            mRoot.clear();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    mRoot.put((String) e.getKey(), e.getValue());
                }
            }
        } else {
            writeUnder(mRoot, path, 0, value);
        }
        for (Registration registration : new ArrayList<>(mRegistrations)) {
            Object now = read(registration.query.mPath);
            if (!Objects.equals(now, registration.lastValue)) {
                registration.lastValue = now;
                deliver(registration, now);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void writeUnder(Map<String, Object> parent, List<String> path, int index, Object value) {
        String key = path.get(index);
        if (index == path.size() - 1) {
            if (value == null) {
                parent.remove(key);
            } else {
                parent.put(key, value);
            }
            return;
        }
        Object child = parent.get(key);
        if (!(child instanceof Map)) {
            if (value == null) {
                return;
            }
            child = new TreeMap<String, Object>(KEY_ORDER);
            parent.put(key, child);
        }
        writeUnder((Map<String, Object>) child, path, index + 1, value);
        if (((Map<?, ?>) child).isEmpty()) {
            parent.remove(key);
        }
    }

    synchronized void listen(Query query, ValueEventListener listener) {
        Registration registration = new Registration(query, listener);
        registration.lastValue = read(query.mPath);
        mRegistrations.add(registration);
        deliver(registration, registration.lastValue);
    }

    synchronized void stopListening(Query query, ValueEventListener listener) {
        mRegistrations.removeIf(r -> r.listener == listener && r.query.mPath.equals(query.mPath));
    }

    synchronized void readOnce(Query query, ValueEventListener listener) {
        Object value = read(query.mPath);
        mainThread().post(() -> listener.onDataChange(new DataSnapshot(query.ref(), value, query.mOrderByChild)));
    }

    /** Events reach the app on the main thread, in the order they happened, while it still listens. */
    private void deliver(Registration registration, Object value) {
        DataSnapshot snapshot = new DataSnapshot(registration.query.ref(), value, registration.query.mOrderByChild);
        mainThread().post(() -> {
            boolean registered;
            synchronized (this) {
                registered = mRegistrations.contains(registration);
            }
            if (registered) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private static Handler mainThread() {
        return new Handler(Looper.getMainLooper());
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
