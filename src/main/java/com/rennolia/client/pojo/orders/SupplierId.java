/*
 * Reads the supplier's id, name and image strings from JSON and writes them back unchanged; there
 * are no getters, so toJsonObject is the only way to read them out.
 */
package com.rennolia.client.pojo.orders;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The supplier object an order carries under "supplier_id".
 */
public class SupplierId {
    private String _id;
    private String name;
    private String image;

    public SupplierId(JSONObject jsonObject)
    {
        if(jsonObject==null)
            return;
        // A missing key becomes an empty string; a null input leaves all three null, and
        // toJsonObject then omits them, since put with null removes the key.
        _id=jsonObject.optString("_id");
        name=jsonObject.optString("name");
        image=jsonObject.optString("image");
    }

    public JSONObject toJsonObject()
    {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("_id",_id);
            jsonObject.put("name",name);
            jsonObject.put("image",image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
