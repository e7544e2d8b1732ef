package com.rennolia.client.pojo.pagination;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "pagination" object of a paged answer. Pages are zero-based; totalPages is the page count.
 */
public class Pagination {
    private int totalPages;

    public int getTotalPages() {
        return totalPages;
    }

    public Pagination(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        totalPages = jsonObject.optInt("totalPages");
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("totalPages", totalPages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
