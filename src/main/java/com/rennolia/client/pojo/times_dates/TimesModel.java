/*
 * Holds one time slot, with from and to kept as raw strings and the supplier given only as an id
 * string, and converts it to and from a JSON object.
 */
package com.rennolia.client.pojo.times_dates;

import org.json.JSONException;
import org.json.JSONObject;

public class TimesModel {
    private String _id;
    private String from;
    private boolean isDeleted;
    private String supplier_id;
    private String to;

    public void setId(String _id) {
        this._id = _id;
    }

    public String getId() {
        return _id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setSupplierId(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplierId() {
        return supplier_id;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    /**
     * A null object leaves every string null and isDeleted false, while absent keys give empty
     * strings. from and to are not parsed, so any text passes through unchanged.
     */
    public TimesModel(JSONObject jsonObject)
    {
        if(jsonObject==null)
            return;
        _id=jsonObject.optString("_id");
        from=jsonObject.optString("from");
        isDeleted=jsonObject.optBoolean("isDeleted");
        supplier_id=jsonObject.optString("supplier_id");
        to=jsonObject.optString("to");
    }

    public JSONObject toJsonObject()
    {
        JSONObject jsonObject=new JSONObject();
        try {
            // Null fields are left out of the result instead of being written as JSON null.
            jsonObject.put("_id",_id);
            jsonObject.put("from",from);
            jsonObject.put("isDeleted",isDeleted);
            jsonObject.put("supplier_id",supplier_id);
            jsonObject.put("to",to);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
