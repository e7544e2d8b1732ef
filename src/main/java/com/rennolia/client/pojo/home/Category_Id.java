/*
 * Reads a category's _id, name and image from JSON and writes them back; with no getters, the
 * values leave only through toJsonObject.
 */
package com.rennolia.client.pojo.home;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The category object a product carries under "category_id".
 */
public class Category_Id {

    private String _id;
    private String name;
    private String image;

    public Category_Id(JSONObject jsonObject){
        // Null input leaves all three null, and toJsonObject then returns an empty object because
        // put drops null values.
        if (jsonObject == null) return;
        this._id = jsonObject.optString("_id");
        this.name = jsonObject.optString("name");
        this.image = jsonObject.optString("image");
    }

    public JSONObject toJsonObject(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("_id", this._id);
            obj.put("name", this.name);
            obj.put("image", this.image);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
