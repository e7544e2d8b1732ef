package com.rennolia.client.helper.send_notification;

/**
 * The "notification" object of a push request; Gson writes the field names as the keys.
 */
public class SendNotificationModel {
    private String body;
    private String title;
    private String sound;
    private String chat_order_id;
    private int badge;

    public SendNotificationModel(String body, String title, String sound, String chat_order_id, int badge) {
        this.body = body;
        this.title = title;
        this.sound = sound;
        this.chat_order_id = chat_order_id;
        this.badge = badge;
    }

    public String getChat_order_id() {
        return chat_order_id;
    }
}
