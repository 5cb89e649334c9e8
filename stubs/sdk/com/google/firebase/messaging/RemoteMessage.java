// Stand-in for the Firebase Cloud Messaging SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/** A push message: its data map and id. */
public class RemoteMessage {
    private final Map<String, String> data;
    private final String messageId;

    public RemoteMessage(Map<String, String> data) {
        this(data, null);
    }

    public RemoteMessage(Map<String, String> data, String messageId) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
        this.messageId = messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }
}
