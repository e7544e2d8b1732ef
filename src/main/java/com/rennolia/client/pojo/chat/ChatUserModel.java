/*
 * Holds four strings, each with a getter and setter and no checks, so any of them is null until
 * its setter runs.
 */
package com.rennolia.client.pojo.chat;

/**
 * The other side of a chat (the driver): id, name, image and push token.
 */
public class ChatUserModel {
    /**
     * The underscore stays in the accessor names too: get_id and set_id.
     */
    private String _id;
    private String name;
    private String img;
    private String fcmToken;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
