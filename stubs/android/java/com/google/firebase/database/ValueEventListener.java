/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database):
 * the listener told of the data at a location, once or on every change.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
