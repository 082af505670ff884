/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database): a
 * location of the in-memory tree that can be written, removed, and given new children with
 * chronological push keys.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static long sLastPushTime;
    private static long sPushCounter;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null);
    }

    /** The location at a path below this one; the path may hold several keys joined by "/". */
    public DatabaseReference child(String pathString) {
        List<String> path = new ArrayList<>(mPath);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                path.add(key);
            }
        }
        return new DatabaseReference(mDatabase, path);
    }

    /**
     * A new child with a key that sorts after every key pushed before it: eight characters of the
     * time in milliseconds, then a counter for keys made in the same millisecond.
     */
    public DatabaseReference push() {
        String key;
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            if (now <= sLastPushTime) {
                sPushCounter++;
                now = sLastPushTime;
            } else {
                sPushCounter = 0;
                sLastPushTime = now;
            }
            key = encode(now, 8) + encode(sPushCounter, 12);
        }
        return child(key);
    }

    /** Stores the value here, replacing what was here; null removes the location. */
    public void setValue(Object value) {
        mDatabase.write(mPath, Values.toPlain(value));
    }

    public void removeValue() {
        mDatabase.write(mPath, null);
    }

    /** The last key of the path, or null for the root. */
    public String getKey() {
        return mPath.isEmpty() ? null : mPath.get(mPath.size() - 1);
    }

    private static String encode(long value, int length) {
        char[] chars = new char[length];
        Arrays.fill(chars, PUSH_CHARS.charAt(0));
        for (int i = length - 1; i >= 0 && value > 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value % 64));
            value /= 64;
        }
        return new String(chars);
    }
}
