// Stand-in for Firebase Cloud Messaging's RemoteMessage (outside code that can't be had here).
package com.google.firebase.messaging;

public final class RemoteMessage {

    private final Notification notification;

    /** A message with a notification part when title or body is given. */
    public RemoteMessage(String title, String body) {
        // Title and body are dropped; the real Notification keeps them.
        this.notification = title != null || body != null ? new Notification() : null;
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        Notification() {
        }
    }
}
