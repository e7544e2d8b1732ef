/*
 * Holds one favorite entry: its id, creation time, user id and an embedded product. The
 * constructor reads these from a JSONObject and toJsonObject writes them back. The product is
 * stored as a full ProductModel, so reading and writing it go through ProductModel's own
 * constructor and toJsonObject.
 */
package com.rennolia.client.pojo.favorites;

import com.rennolia.client.pojo.home.ProductModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesModel {

    private String _id;
    private String createAt;
    /**
     * Despite the name, this holds a nested product object, not an id string.
     */
    private ProductModel product_id;
    private String user_id;

    public void setId(String _id){
        this._id = _id;
    }
    public String getId(){
        return this._id;
    }
    public void setCreateAt(String createAt){
        this.createAt = createAt;
    }
    public String getCreateAt(){
        return this.createAt;
    }
    public void setProductId(ProductModel product_id){
        this.product_id = product_id;
    }
    public ProductModel getProductId(){
        return this.product_id;
    }
    public void setUserId(String user_id){
        this.user_id = user_id;
    }
    public String getUserId(){
        return this.user_id;
    }
    /**
     * With null input every field stays null, and toJsonObject then leaves product_id out. A missing "product_id" key still yields a ProductModel built from null, so only
     * null input leaves it unset.
     */
    public FavoritesModel(JSONObject jsonObject){
        if (jsonObject == null) return;
        this._id = jsonObject.optString("_id");
        this.createAt = jsonObject.optString("createAt");
        this.product_id = new ProductModel(jsonObject.optJSONObject("product_id"));
        this.user_id = jsonObject.optString("user_id");
    }

    /**
     * Fields that are null are dropped by put, so a model built from null input serializes to an
     * empty object. A JSONException is printed, and the object built up to that point is returned.
     */
    public JSONObject toJsonObject(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("_id", this._id);
            obj.put("createAt", this.createAt);
            obj.put("product_id", this.product_id == null ? null : this.product_id.toJsonObject());
            obj.put("user_id", this.user_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
