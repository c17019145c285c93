// Stand-in for Firebase Realtime Database's Query (see FirebaseDatabase): reads a location,
// optionally ordered by one child and limited to a range of its string values.
package com.google.firebase.database;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Query {
    final FirebaseDatabase database;
    final String path;
    private final String orderBy;
    private final String start;
    private final String end;

    Query(FirebaseDatabase database, String path, String orderBy, String start, String end) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public Query orderByChild(String key) {
        return new Query(database, path, key, start, end);
    }

    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.post(() -> listener.onDataChange(snapshot()));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(this, listener);
        return listener;
    }

    @SuppressWarnings("unchecked")
    DataSnapshot snapshot() {
        String[] keys = FirebaseDatabase.segments(path);
        String key = keys.length == 0 ? null : keys[keys.length - 1];
        Object value = DataSnapshot.copy(database.read(path));
        if (orderBy == null || !(value instanceof Map)) return new DataSnapshot(key, value);
        // Children are compared by the text of the ordered child, so 10 sorts before 9. Firebase
        // instead orders nulls, false, true, numbers by value, strings, then objects.
        Map<String, Object> result = new LinkedHashMap<>();
        ((Map<String, Object>) value).entrySet().stream()
                .filter(child -> inRange(orderValue(child)))
                .sorted(Comparator.comparing(this::orderValue, Comparator.nullsFirst(Comparator.naturalOrder())))
                .forEach(child -> result.put(child.getKey(), child.getValue()));
        return new DataSnapshot(key, result.isEmpty() ? null : result);
    }

    private String orderValue(Map.Entry<String, Object> child) {
        Object value = new DataSnapshot(child.getKey(), child.getValue()).child(orderBy).getValue();
        return value == null ? null : value.toString();
    }

    private boolean inRange(String value) {
        return (start == null || (value != null && value.compareTo(start) >= 0))
                && (end == null || (value != null && value.compareTo(end) <= 0));
    }
}
