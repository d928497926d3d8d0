// Stand-in for the Firebase Realtime Database (com.google.firebase.database), not the real SDK: the value at a
// location when it was read (maps of children, String, Long, Double, Boolean; null when nothing is there).
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public Object getValue() {
        return value;
    }

    /** The value converted to the class (its fields, as setValue stored them). */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : new Gson().fromJson(new Gson().toJsonTree(value), valueType);
    }

    public DataSnapshot child(String path) {
        List<String> segments = FirebaseDatabase.split(path);
        Object node = value;
        for (String segment : segments) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return new DataSnapshot(segments.isEmpty() ? key : segments.get(segments.size() - 1), node);
    }
}
