// Stand-in for Firebase Cloud Messaging's RemoteMessage (outside code that can't be had here).
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Notification notification;
    private final Map<String, String> data;

    /** A message with a notification part when title or body is given, and a data part. */
    public RemoteMessage(String title, String body, Map<String, String> data) {
        this.notification = title != null || body != null ? new Notification(title, body) : null;
        this.data = Collections.unmodifiableMap(data == null ? new HashMap<>() : new HashMap<>(data));
    }

    /** Null for a data-only message. */
    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
