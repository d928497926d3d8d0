// Stand-in for the Firebase Realtime Database (com.google.firebase.database), not the real SDK: the value at a
// location when it was read (maps of children, String, Long, Double, Boolean; null when nothing is there).
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** The value converted to the class (its fields, as setValue stored them). */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : new Gson().fromJson(new Gson().toJsonTree(value), valueType);
    }
}
