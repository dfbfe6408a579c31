// Stand-in for Firebase Realtime Database's DatabaseError (outside code that can't be had here).
package com.google.firebase.database;

/**
 * Empty here; the real class carries an error code and message.
 */
public final class DatabaseError {
}
