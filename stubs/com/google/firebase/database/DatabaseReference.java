// Stand-in for Firebase Realtime Database's DatabaseReference (outside code that can't be had
// here): a path in the stand-in's in-memory tree. Writes are applied at once; single-value
// listeners get the stored value on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DatabaseReference {

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** pathString may hold several segments separated by '/'. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> segments = new ArrayList<>(Arrays.asList(path));
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            // A bad path throws IllegalArgumentException here; the real child throws
            // DatabaseException.
            if (segment.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid Firebase Database path: " + pathString);
            }
            segments.add(segment);
        }
        return new DatabaseReference(database, segments.toArray(new String[0]));
    }

    /** Stores the value here (null removes it); integer types are kept as Long, like the real database. */
    public Task<Void> setValue(Object value) {
        Object stored = normalize(value);
        synchronized (database.root) {
            if (path.length == 0) {
                database.root.clear();
                if (stored instanceof Map) {
                    database.root.putAll(castMap(stored));
                }
                return Tasks.forResult(null);
            }
            Map<String, Object> node = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = node.get(path[i]);
                if (!(next instanceof Map)) {
                    if (stored == null) {
                        return Tasks.forResult(null);
                    }
                    next = new LinkedHashMap<String, Object>();
                    node.put(path[i], next);
                }
                node = castMap(next);
            }
            if (stored == null) {
                // The emptied parent map stays in the tree, so reading it gives an empty map; the
                // real database drops childless nodes and gives null.
                node.remove(path[path.length - 1]);
            } else {
                node.put(path[path.length - 1], stored);
            }
        }
        // The task is already complete; the real one completes only when the server confirms the
        // write.
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database.root) {
            value = copy(read());
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        // Never calls onCancelled, which the real client calls when a read is refused.
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private Object read() {
        Object node = database.root;
        for (String segment : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = castMap(node).get(segment);
        }
        return node;
    }

    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value == null || value instanceof Long || value instanceof Double || value instanceof Boolean
                || value instanceof String) {
            return value;
        }
        // Lists, arrays and plain objects are refused here, though the real setValue accepts them.
        throw new IllegalArgumentException("The stand-in database stores numbers, booleans, strings and maps, not "
                + value.getClass().getName());
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : castMap(value).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }
}
