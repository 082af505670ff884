/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database): an
 * unchanging copy of the data at a location, read as plain values or as a bean, and its children
 * in the query's order.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference mRef;
    private final Object mValue;
    private final String mOrderByChild;

    DataSnapshot(DatabaseReference ref, Object value, String orderByChild) {
        mRef = ref;
        mValue = value;
        mOrderByChild = orderByChild;
    }

    public boolean exists() {
        return mValue != null;
    }

    /** The data as Firebase hands it out: a map of children, a String, Long, Double or Boolean. */
    public Object getValue() {
        return Values.toJavaValue(mValue);
    }

    public <T> T getValue(Class<T> valueType) {
        return Values.toBean(mValue, valueType);
    }

    /** The children, ordered by the query's child value when it has one, else by key. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (!(mValue instanceof Map)) {
            return children;
        }
        List<Map.Entry<?, ?>> entries = new ArrayList<>(((Map<?, ?>) mValue).entrySet());
        if (mOrderByChild != null) {
            entries.sort((a, b) -> {
                int byValue = Values.compare(childValue(a.getValue()), childValue(b.getValue()));
                return byValue != 0 ? byValue : FirebaseDatabase.KEY_ORDER.compare((String) a.getKey(), (String) b.getKey());
            });
        }
        for (Map.Entry<?, ?> entry : entries) {
            children.add(new DataSnapshot(mRef.child((String) entry.getKey()), entry.getValue(), null));
        }
        return children;
    }

    private Object childValue(Object node) {
        for (String key : mOrderByChild.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }
}
