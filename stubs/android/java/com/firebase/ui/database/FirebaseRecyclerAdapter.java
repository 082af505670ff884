/*
 * Stand-in for FirebaseUI's database module (com.firebaseui:firebase-ui-database): a RecyclerView
 * adapter over the children of a query, kept in step with the data while it listens.
 */
package com.firebase.ui.database;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final FirebaseRecyclerOptions<T> mOptions;
    private final List<T> mItems = new ArrayList<>();
    private boolean mListening;

    private final ValueEventListener mListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            mItems.clear();
            for (DataSnapshot child : snapshot.getChildren()) {
                mItems.add(child.getValue(mOptions.mModelClass));
            }
            notifyDataSetChanged();
            onDataChanged();
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };

    public FirebaseRecyclerAdapter(@NonNull FirebaseRecyclerOptions<T> options) {
        mOptions = options;
    }

    /** Starts following the query; the list fills when its first data arrives. */
    public void startListening() {
        if (!mListening) {
            mListening = true;
            mOptions.mQuery.addValueEventListener(mListener);
        }
    }

    /** Stops following the query and empties the list. */
    public void stopListening() {
        if (mListening) {
            mListening = false;
            mOptions.mQuery.removeEventListener(mListener);
            mItems.clear();
            notifyDataSetChanged();
        }
    }

    /** Called after each change of the data has been applied to the list. */
    public void onDataChanged() {
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);
}
