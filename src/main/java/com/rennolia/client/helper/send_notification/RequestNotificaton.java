package com.rennolia.client.helper.send_notification;

import java.util.HashMap;

/**
 * Body of the "fcm/send" request: {"to", "notification", "data"}. Gson writes the field names as
 * the keys and leaves out null fields.
 */
public class RequestNotificaton {
    private String to;
    private SendNotificationModel notification;
    private HashMap<String, Object> data;

    public void setTo(String to) {
        this.to = to;
    }

    public void setSendNotificationModel(SendNotificationModel notification) {
        this.notification = notification;
    }

    public void setDataHashMap(HashMap<String, Object> data) {
        this.data = data;
    }
}
