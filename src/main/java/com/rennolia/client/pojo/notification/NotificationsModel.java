/*
 * A notification record that reads itself from a JSON object and writes itself back under the same
 * keys. The JSON constructor is the only constructor, so every instance starts from JSON; setters
 * then change single fields, and toJsonObject builds a fresh object from the current values. The
 * JSON keys are snake-case names such as body_parms and dt_date, while the accessors use
 * camel-case names.
 */
package com.rennolia.client.pojo.notification;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsModel {

    private String body_parms;
    private String title;
    private String dt_date;
    private String fromId;
    private String fromName;
    private boolean isRead;
    private String toName;
    private String _id;
    private String msg;
    private int type;
    private String user_id;

    public void setId(String _id) {
        this._id = _id;
    }

    public String getId() {
        return _id;
    }

    public void setBodyParms(String body_parms) {
        this.body_parms =
                body_parms;
    }



    public String getBodyParms() {
        return body_parms;
    }

    public void setDtDate(String dt_date) {
        this.dt_date =
                dt_date;
    }



    public String getDtDate() {
        return dt_date;
    }

    public void setFromId(String fromId) {
        this.fromId =
                fromId;
    }



    public String getFromId() {
        return fromId;
    }

    public void setFromName(String fromName) {
        this.fromName =
                fromName;
    }



    public String getFromName() {
        return fromName;
    }

    public void setIsRead(boolean isRead) {
        this.isRead =
                isRead;
    }



    public boolean isIsRead() {
        return isRead;
    }

    public void setMsg(String msg) {
        this.msg =
                msg;
    }



    public String getMsg() {
        return msg;
    }

    public void setTitle(String title) {
        this.title =
                title;
    }



    public String getTitle() {
        return title;
    }
    public void setToName(String toName) {
        this.toName =
                toName;
    }



    public String getToName() {
        return toName;
    }

    public void setType(int type) {
        this.type =
                type;
    }



    public int getType() {
        return type;
    }

    public void setUserId(String user_id) {
        this.user_id =
                user_id;
    }



    public String getUserId() {
        return user_id;
    }

    /**
     * A null object returns at once, leaving the strings null, isRead false and type 0.
     */
    public NotificationsModel(JSONObject jsonObject){
        if(jsonObject == null)
        {
            return;
        }
        // optString gives an empty string for a missing key, so no string field is null after
        // parsing a non-null object. optBoolean and optInt fall back to false and 0.
        _id = jsonObject.optString("_id");
        body_parms = jsonObject.optString("body_parms");
        dt_date = jsonObject.optString("dt_date");
        fromId = jsonObject.optString("fromId");
        fromName = jsonObject.optString("fromName");
        isRead = jsonObject.optBoolean("isRead");
        msg = jsonObject.optString("msg");
        title = jsonObject.optString("title");
        toName = jsonObject.optString("toName");
        type = jsonObject.optInt("type");
        user_id = jsonObject.optString("user_id");
    }

    /**
     * A field left null, which happens only through a setter or a null source object, makes put
     * drop its key. The output can therefore lack keys that the constructor would read back as
     * empty.
     */
    public JSONObject toJsonObject()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_id",_id);
            jsonObject.put("body_parms",body_parms);
            jsonObject.put("dt_date",dt_date);
            jsonObject.put("fromId",fromId);
            jsonObject.put("fromName",fromName);
            jsonObject.put("isRead",isRead);
            jsonObject.put("msg",msg);
            jsonObject.put("title",title);
            jsonObject.put("toName",toName);
            jsonObject.put("type",type);
            jsonObject.put("user_id",user_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
