/*
 * Wraps a single Categories object under the "categories" key and hands reading and writing to
 * Categories.
 */
package com.rennolia.client.pojo.home;

import org.json.JSONException;
import org.json.JSONObject;

public class Results {

    private Categories categories;

    public void setCategories(Categories categories){
        this.categories = categories;
    }
    public Categories getCategories(){
        return this.categories;
    }
    /**
     * After null input categories stays null and toJsonObject leaves it out.
     */
    public Results(JSONObject jsonObject){
        if (jsonObject == null) return;
        // Built even when the key is missing, from a null object, so categories is non-null after
        // any non-null input and then serializes as an empty object.
        this.categories = new Categories(jsonObject.optJSONObject("categories"));
    }

    public JSONObject toJsonObject(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("categories", this.categories == null ? null : this.categories.toJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
