/*
 * Holds one advertisement entry from the home payload: name, description, image, a numeric adv_for
 * value, ids for a product and a store, a URL and a store-redirect flag. The constructor fills
 * every field from a JSONObject, and toJsonObject writes the same nine keys back. HomeModel builds
 * one Ads for each element of its "advs" array.
 */
package com.rennolia.client.pojo.home;

import org.json.JSONException;
import org.json.JSONObject;

public class Ads {

    private String _id;
    private int adv_for;
    private String description;
    private String image;
    private boolean is_ads_redirect_to_store;
    private String name;
    private String product_id;
    private String store_id;
    private String url;

    public void setId(String _id){
        this._id = _id;
    }
    public String getId(){
        return this._id;
    }
    public void setAdvFor(int adv_for){
        this.adv_for = adv_for;
    }
    public int getAdvFor(){
        return this.adv_for;
    }
    public void setDescription(String description){
        this.description = description;
    }
    public String getDescription(){
        return this.description;
    }
    public void setImage(String image){
        this.image = image;
    }
    public String getImage(){
        return this.image;
    }
    public void setIsAdsRedirectToStore(boolean is_ads_redirect_to_store){
        this.is_ads_redirect_to_store = is_ads_redirect_to_store;
    }
    public boolean isIsAdsRedirectToStore(){
        return this.is_ads_redirect_to_store;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setProductId(String product_id){
        this.product_id = product_id;
    }
    public String getProductId(){
        return this.product_id;
    }
    public void setStoreId(String store_id){
        this.store_id = store_id;
    }
    public String getStoreId(){
        return this.store_id;
    }
    public void setUrl(String url){
        this.url = url;
    }
    public String getUrl(){
        return this.url;
    }
    /**
     * Missing string keys become empty strings, a missing adv_for becomes 0 and a missing flag
     * becomes false. With null input the strings stay null, while the two primitives keep 0 and
     * false.
     */
    public Ads(JSONObject jsonObject){
        if (jsonObject == null) return;
        this._id = jsonObject.optString("_id");
        // optInt truncates a fractional number, so 2.9 is stored as 2.
        this.adv_for = jsonObject.optInt("adv_for");
        this.description = jsonObject.optString("description");
        this.image = jsonObject.optString("image");
        this.is_ads_redirect_to_store = jsonObject.optBoolean("is_ads_redirect_to_store");
        this.name = jsonObject.optString("name");
        this.product_id = jsonObject.optString("product_id");
        this.store_id = jsonObject.optString("store_id");
        this.url = jsonObject.optString("url");
    }

    /**
     * adv_for and the flag are always written because primitives cannot be null. String fields
     * that are null, as after null input, are dropped by put, so that case yields only adv_for and
     * is_ads_redirect_to_store.
     */
    public JSONObject toJsonObject(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("_id", this._id);
            obj.put("adv_for", this.adv_for);
            obj.put("description", this.description);
            obj.put("image", this.image);
            obj.put("is_ads_redirect_to_store", this.is_ads_redirect_to_store);
            obj.put("name", this.name);
            obj.put("product_id", this.product_id);
            obj.put("store_id", this.store_id);
            obj.put("url", this.url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
