/*
 * Converts a supplier record of id, address, creation text, coordinates and user fields between a
 * JSON object and typed fields. The constructor reads seven keys with opt readers, and
 * toJsonObject writes the same seven keys back. Feeding toJsonObject's output to the constructor
 * recovers every non-null value. Coordinates are plain doubles with no range check.
 */
package com.rennolia.client.pojo.supplier_id;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplierModel {
    private String _id;
    private String address;
    private String createAt;
    private double lat;
    private double lng;
    private String user_id;
    private String user_type;

    public void setId(String _id) {
        this._id = _id;
    }

    public String getId() {
        return _id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLat() {
        return lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLng() {
        return lng;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserType(String user_type) {
        this.user_type = user_type;
    }

    public String getUserType() {
        return user_type;
    }

    /**
     * With null input lat and lng stay 0.0 and strings stay null; with the keys merely absent, lat
     * and lng become 0 and strings become empty.
     */
    public SupplierModel(JSONObject jsonObject)
    {
        if(jsonObject==null)
            return;
        _id=jsonObject.optString("_id");
        address=jsonObject.optString("address");
        createAt=jsonObject.optString("createAt");
        // optDouble also parses numeric strings, so "30.5" becomes 30.5, and a non-numeric string
        // falls back to the 0 default.
        lat=jsonObject.optDouble("lat", 0);
        lng=jsonObject.optDouble("lng", 0);
        user_id=jsonObject.optString("user_id");
        user_type=jsonObject.optString("user_type");
    }

    public JSONObject toJsonObject()
    {
        JSONObject jsonObject=new JSONObject();
        try {
            // Null strings are dropped rather than written as JSON null. A NaN or infinite lat
            // makes put throw, and the catch then returns without lng, user_id and user_type.
            jsonObject.put("_id",_id);
            jsonObject.put("address",address);
            jsonObject.put("createAt",createAt);
            jsonObject.put("lat",lat);
            jsonObject.put("lng",lng);
            jsonObject.put("user_id",user_id);
            jsonObject.put("user_type",user_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
