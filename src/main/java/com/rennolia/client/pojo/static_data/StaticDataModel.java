/*
 * Holds one static page's id, title and HTML content parsed from JSON, exposes only the content
 * through a getter, and rebuilds the three keys with toJsonObject.
 */
package com.rennolia.client.pojo.static_data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One static page; content is HTML. The answer lists terms first and about-us second.
 */
public class StaticDataModel {
    private String _id;
    private String title;
    private String content;

    public String getContent() {
        return content;
    }

    public StaticDataModel(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        // Each missing key reads as an empty string; a null input leaves the fields null, so
        // toJsonObject then leaves those keys out.
        _id = jsonObject.optString("_id");
        title = jsonObject.optString("title");
        content = jsonObject.optString("content");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_id", _id);
            jsonObject.put("title", title);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
