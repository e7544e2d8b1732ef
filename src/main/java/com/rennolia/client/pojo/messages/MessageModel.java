/*
 * One conversation entry tied to an order: the other party's id, name and push token, the last
 * message text with its time as a long, and an image URL. Fields are filled either through the
 * full constructor or one at a time through the setters. compareTo orders entries by that time,
 * newest first.
 */
package com.rennolia.client.pojo.messages;

public class MessageModel {

    private String lastMsg;

    private long timeLong;

    private String imgUrl;

    private String order_id;

    private String orderNum;

    private String receiverId;

    private String name;

    private String receiverFcmToken;


    public MessageModel(){}

    /**
     * Arguments run order id, order number, receiver id, name, last message, time, image URL,
     * token. Callers must keep that order, because most of them are Strings and a swap still
     * compiles.
     */
    public MessageModel(String order_id, String orderNum, String receiverId, String name, String lastMsg, long timeLong, String imgUrl, String receiverFcmToken) {
        this.order_id=order_id;
        this.receiverId = receiverId;
        this.orderNum=orderNum;
        this.name = name;
        this.lastMsg = lastMsg;
        this.timeLong = timeLong;
        this.imgUrl = imgUrl;
        this.receiverFcmToken = receiverFcmToken;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverFcmToken() {
        return receiverFcmToken;
    }

    public void setReceiverFcmToken(String receiverFcmToken) {
        this.receiverFcmToken = receiverFcmToken;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }



    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * Takes a bare time rather than another model, so callers pass other.getTimeLong(). A larger
     * own time gives -1 and puts this entry first. For example, 200 against 100 gives -1, 100
     * against 100 gives 0, and 50 against 100 gives 1.
     */
    public int compareTo(long other_time_long) {
        if (this.getTimeLong() > other_time_long) {
            return -1;
        } else if (this.getTimeLong() == other_time_long) {
            return 0;
        } else {
            return 1;
        }
    }
}
