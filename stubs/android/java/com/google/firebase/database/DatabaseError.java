/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database):
 * the error a listener would be cancelled with. The in-memory tree has no permissions and no
 * network, so it never cancels a listener and never makes one of these.
 */
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }
}
