package com.rennolia.client.data.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennolia.client.helper.cons;

import java.util.HashMap;

/**
 * Builds the request headers from the SH_UserData preferences. Every call returns a new map, so
 * callers may add to it. Absent values are sent as "" (the language as cons.EN), never null.
 */
public class MyHeaders {

    public HashMap<String, String> get_lang(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Accept-Language", getString(context, cons.language, cons.EN));
        return map;
    }

    public HashMap<String, String> get_token_lang(Context context) {
        HashMap<String, String> map = get_lang(context);
        map.put("token", getString(context, cons.token, ""));
        return map;
    }

    public HashMap<String, String> get_token_lang_place(Context context) {
        HashMap<String, String> map = get_token_lang(context);
        map.put("place", getString(context, cons.place_id, ""));
        return map;
    }

    public HashMap<String, String> getAll(Context context) {
        HashMap<String, String> map = get_token_lang_place(context);
        map.put("supplier", getString(context, cons.supplier_id, ""));
        return map;
    }

    private String getString(Context context, String key, String defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(cons.SH_UserData, Context.MODE_PRIVATE);
        String value = sharedPreferences.getString(key, defValue);
        return value == null ? defValue : value;
    }
}
