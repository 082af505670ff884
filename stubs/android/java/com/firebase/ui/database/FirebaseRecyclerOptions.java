/*
 * Stand-in for FirebaseUI's database module (com.firebaseui:firebase-ui-database), which no
 * registry here serves: what a FirebaseRecyclerAdapter shows, a query and the class its children
 * are read as.
 */
package com.firebase.ui.database;

import com.google.firebase.database.Query;

public final class FirebaseRecyclerOptions<T> {

    final Query mQuery;
    final Class<T> mModelClass;

    private FirebaseRecyclerOptions(Query query, Class<T> modelClass) {
        mQuery = query;
        mModelClass = modelClass;
    }

    public static final class Builder<T> {

        private Query mQuery;
        private Class<T> mModelClass;

        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            mQuery = query;
            mModelClass = modelClass;
            return this;
        }

        public FirebaseRecyclerOptions<T> build() {
            if (mQuery == null) {
                throw new IllegalStateException("Call setQuery() before build()");
            }
            return new FirebaseRecyclerOptions<>(mQuery, mModelClass);
        }
    }
}
