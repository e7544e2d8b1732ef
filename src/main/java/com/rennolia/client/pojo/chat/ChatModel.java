/*
 * Holds one chat message as an id, its text, a numeric time and a boolean flag, with constructors
 * that set all four fields, all but the id, or none.
 */
package com.rennolia.client.pojo.chat;

public class ChatModel {
    private String _id;
    private String content;
    private long time_long;
    private boolean type;

    public ChatModel(String _id, String content, long time_long, boolean type) {
        this._id = _id;
        this.content = content;
        this.time_long = time_long;
        this.type = type;
    }

    /**
     * Leaves _id null until set_id is called.
     */
    public ChatModel(String content, long time_long, boolean type) {
        this.content = content;
        this.time_long = time_long;
        this.type = type;
    }

    public ChatModel() {
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime_long() {
        return time_long;
    }

    public void setTime_long(long time_long) {
        this.time_long = time_long;
    }

    public boolean getType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    /**
     * Compares the message against a raw time rather than another ChatModel: 1 when time_long is
     * later, 0 when equal, -1 when earlier, so a message at 500 compared with 300 gives 1.
     */
    public int compareTo(long date){
        if(this.getTime_long() > date){
            return 1;
        }else if(this.getTime_long() == date){
            return 0;
        }else
            return -1;
    }
}
