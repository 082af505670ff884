/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database): a
 * location of the in-memory tree, optionally with its children ordered by one child's value, to
 * be read once or listened to.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class Query {

    final FirebaseDatabase mDatabase;
    final List<String> mPath;
    final String mOrderByChild;

    Query(FirebaseDatabase database, List<String> path, String orderByChild) {
        mDatabase = database;
        mPath = path;
        mOrderByChild = orderByChild;
    }

    public Query orderByChild(String path) {
        return new Query(mDatabase, mPath, path);
    }

    /** Tells the listener of the current data now, and again after every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mDatabase.listen(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        mDatabase.readOnce(this, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        mDatabase.stopListening(this, listener);
    }

    DatabaseReference ref() {
        return new DatabaseReference(mDatabase, new ArrayList<>(mPath));
    }
}
