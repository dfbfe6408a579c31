// Stand-in for Firebase Realtime Database (outside code that can't be had here): one in-memory
// tree per process, nothing is synced.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseDatabase {

    private static FirebaseDatabase instance;

    /** The root node: child name to a Map (inner node) or a leaf value. */
    final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    /**
     * Needs no initialized FirebaseApp; the real getInstance throws without one.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }
}
