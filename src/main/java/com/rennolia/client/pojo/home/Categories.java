/*
 * Holds one category with its id, image and name, the products listed under it, and a selectedCat
 * flag kept only in memory. The constructor turns each element of the "products" array into a
 * ProductModel, and toJsonObject turns them back. The product list therefore round-trips through
 * ProductModel's own conversion.
 */
package com.rennolia.client.pojo.home;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Categories {

    private String _id;
    private String image;
    private String name;
    private ArrayList<ProductModel> products;
    /**
     * Selection state that is never read from or written to JSON, so it is false for every freshly
     * parsed category.
     */
    private boolean selectedCat = false;

    public boolean isSelectedCat() {
        return selectedCat;
    }

    public void setSelectedCat(boolean selectedCat) {
        this.selectedCat = selectedCat;
    }

    public void setId(String _id){
        this._id = _id;
    }
    public String getId(){
        return this._id;
    }
    public void setImage(String image){
        this.image = image;
    }
    public String getImage(){
        return this.image;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setProducts(ArrayList<ProductModel> products){
        this.products = products;
    }
    public ArrayList<ProductModel> getProducts(){
        return this.products;
    }
    public Categories(JSONObject jsonObject){
        if (jsonObject == null) return;
        this._id = jsonObject.optString("_id");
        this.image = jsonObject.optString("image");
        this.name = jsonObject.optString("name");
        JSONArray pArray = jsonObject.optJSONArray("products");
        // products stays null when the key is absent or not an array, but becomes an empty list
        // for an empty array.
        if (pArray != null) {
            products = new ArrayList<>();
            for (int i = 0; i < pArray.length(); i++) {
                // A non-object element gives null here and still adds a ProductModel with unset
                // fields, so the list keeps the array's length. For example, [{...}, 5] yields two
                // products.
                JSONObject pObject = pArray.optJSONObject(i);
                products.add(new ProductModel(pObject));
            }
        }
    }

    public JSONObject toJsonObject(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("_id", this._id);
            obj.put("image", this.image);
            obj.put("name", this.name);
            // Null and empty lists both leave the key out, so an input with "products": [] comes
            // back with no products key.
            if (products != null) {
                if (products.size() > 0) {
                    JSONArray _products = new JSONArray();
                    for (ProductModel p : products) {
                        _products.put(p.toJsonObject());
                    }
                    obj.put("products", _products);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
