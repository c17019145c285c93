// Stand-in for Firebase Realtime Database, which the registry does not serve: the data is an
// in-memory tree on this device, and every callback arrives on the main thread after the call.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Each node is a TreeMap of child keys, or a String, Long, Double or Boolean leaf. */
    private final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private long pushCounter;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String key : segments(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Writes a stored-form value (null removes), drops parents left empty and tells listeners. */
    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        String[] keys = segments(path);
        if (keys.length == 0) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
        } else {
            List<Map<String, Object>> parents = new ArrayList<>();
            Map<String, Object> node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                parents.add(node);
                Object next = node.get(keys[i]);
                if (!(next instanceof Map)) {
                    if (value == null) return;
                    next = new TreeMap<String, Object>();
                    node.put(keys[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) node.remove(keys[keys.length - 1]);
            else node.put(keys[keys.length - 1], value);
            for (int i = keys.length - 2; i >= 0 && node.isEmpty(); i--) {
                node = parents.get(i);
                node.remove(keys[i]);
            }
        }
        for (Registration registration : registrations) {
            // Listeners run later on the main looper, so several writes in one step reach a
            // listener once, with only the final value.
            if (overlaps(registration.query.path, path)) post(registration::deliverIfChanged);
        }
    }

    synchronized void register(Query query, ValueEventListener listener) {
        Registration registration = new Registration(query, listener);
        registrations.add(registration);
        post(registration::deliverIfChanged);
    }

    /** Keys that sort in the order they were made: the time, then a counter. */
    synchronized String nextPushKey() {
        return String.format("%013d%06d", System.currentTimeMillis(), pushCounter++);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static String[] segments(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    private static boolean overlaps(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    /** A continuous listener, told again only when the value it sees has changed. */
    private static class Registration {
        private final Query query;
        private final ValueEventListener listener;
        private boolean delivered;
        private Object last;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliverIfChanged() {
            DataSnapshot snapshot = query.snapshot();
            Object value = snapshot.getValue();
            if (delivered && (value == null ? last == null : value.equals(last))) return;
            delivered = true;
            last = value;
            listener.onDataChange(snapshot);
        }
    }
}
