/*
 * Parses the home payload into a list of Ads from "advs" and a list of Categories from "results",
 * and toJsonObject rebuilds the same shape. Each array element is handed to the Ads or Categories
 * constructor, and Categories in turn builds its nested ProductModel objects. Serialization walks
 * the lists in order and calls each element's own toJsonObject.
 */
package com.rennolia.client.pojo.home;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeModel {

    private ArrayList<Ads> advs;
    private ArrayList<Categories> results;

    public void setAdvs(ArrayList<Ads> advs){
        this.advs = advs;
    }
    public ArrayList<Ads> getAdvs(){
        return this.advs;
    }
    public void setResults(ArrayList<Categories> results){
        this.results = results;
    }
    public ArrayList<Categories> getResults(){
        return this.results;
    }
    public HomeModel(JSONObject jsonObject){
        if (jsonObject == null) return;
        // Each list stays null when its key is missing or does not hold an array, so callers must
        // check for null before iterating.
        JSONArray adArray = jsonObject.optJSONArray("advs");
        if (adArray != null) {
            advs = new ArrayList<>();
            for (int i = 0; i < adArray.length(); i++) {
                // A non-object element yields null, and an Ads with null strings is still added,
                // keeping list positions aligned with the array.
                JSONObject adObject = adArray.optJSONObject(i);
                advs.add(new Ads(adObject));
            }
        }
        JSONArray catArray = jsonObject.optJSONArray("results");
        if (catArray != null) {
            results = new ArrayList<>();
            for (int i = 0; i < catArray.length(); i++) {
                JSONObject catObject = catArray.optJSONObject(i);
                results.add(new Categories(catObject));
            }
        }
    }

    public JSONObject toJsonObject(){
        JSONObject obj = new JSONObject();
        try {
            // An empty list is treated like null and leaves the key out, so a payload with "advs":
            // [] round-trips without that key.
            if (advs != null) {
                if (advs.size() > 0) {
                    JSONArray _advsArray = new JSONArray();
                    for (Ads a : advs) {
                        _advsArray.put(a.toJsonObject());
                    }
                    obj.put("advs", _advsArray);
                }
            }
            if (results != null) {
                if (results.size() > 0) {
                    JSONArray _catArray = new JSONArray();
                    for (Categories c : results) {
                        _catArray.put(c.toJsonObject());
                    }
                    obj.put("results", _catArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
