/*
 * Maps a JSON object of delivery cost, totals, tax, discount, a new place id, a new supplier id
 * and a products array to fields, parsing each product as a BasketProductProduct. The constructor
 * reads numbers with a fallback of 0 and ids with optString. toJsonObject writes the same keys and
 * builds the products array from each element's toJsonObject. Unlike the basket model it has no
 * express fields, and its id accessors keep the underscore names.
 */
package com.rennolia.client.pojo.edit_delivery_location;

import com.rennolia.client.pojo.basket.BasketProductProduct;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditDeliveryLocationModel {

    private double deliveryCost;
    private double final_total;
    private String new_place_id;
    private String new_supplier_id;
    /**
     * getProducts returns this same list rather than a copy, so edits made through it reach
     * toJsonObject. It stays null if the input had no "products" array.
     */
    private ArrayList<BasketProductProduct> products;
    private double tax;
    private double total_discount;
    private double total_price;

    public void setDeliveryCost(double deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public double getDeliveryCost() {
        return deliveryCost;
    }

    public void setFinalTotal(double final_total) {
        this.final_total = final_total;
    }

    public double getFinalTotal() {
        return final_total;
    }

    public void setProducts(ArrayList<BasketProductProduct> products) {
        this.products = products;
    }

    public ArrayList<BasketProductProduct> getProducts() {
        return products;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getTax() {
        return tax;
    }

    public void setTotalDiscount(double total_discount) {
        this.total_discount = total_discount;
    }

    public double getTotalDiscount() {
        return total_discount;
    }

    public void setTotalPrice(double total_price) {
        this.total_price = total_price;
    }

    public double getTotalPrice() {
        return total_price;
    }

    public String getNew_place_id() {
        return new_place_id;
    }

    public void setNew_place_id(String new_place_id) {
        this.new_place_id = new_place_id;
    }

    public String getNew_supplier_id() {
        return new_supplier_id;
    }

    public void setNew_supplier_id(String new_supplier_id) {
        this.new_supplier_id = new_supplier_id;
    }

    /**
     * On null input the fields keep their Java defaults. Missing numeric keys give 0 and missing
     * string keys give empty strings. products stays null unless "products" is an array, and
     * non-object elements reach BasketProductProduct as null.
     */
    public EditDeliveryLocationModel(JSONObject jsonObject) {
        if (jsonObject == null) return;
        // Strings that cannot be read as numbers also give 0, because the fallback is used
        // whenever no numeric value comes out.
        this.deliveryCost = jsonObject.optDouble("deliveryCost", 0);
        this.final_total = jsonObject.optDouble("final_total", 0);
        this.tax = jsonObject.optDouble("tax", 0);
        this.total_discount = jsonObject.optDouble("total_discount", 0);
        this.total_price = jsonObject.optDouble("total_price", 0);
        this.new_supplier_id = jsonObject.optString("new_supplier_id");
        this.new_place_id = jsonObject.optString("new_place_id");

        JSONArray array = jsonObject.optJSONArray("products");
        if (array != null) {
            this.products = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                this.products.add(new BasketProductProduct(object));
            }
        }

    }

    /**
     * Uses the same key names as the constructor, so the output parses back into this class. Null
     * ids are omitted because put drops null values.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deliveryCost", this.deliveryCost);
            jsonObject.put("final_total", this.final_total);
            jsonObject.put("tax", this.tax);
            jsonObject.put("total_discount", this.total_discount);
            jsonObject.put("total_price", this.total_price);
            jsonObject.put("new_place_id", this.new_place_id);
            jsonObject.put("new_supplier_id", this.new_supplier_id);
            // An empty list is not written. After a round trip, an empty "products" array
            // therefore turns into a null products field.
            if (this.products != null && this.products.size() > 0) {
                JSONArray array = new JSONArray();
                for (BasketProductProduct basketProductProduct : this.products) {
                    // Each entry's toJsonObject is called, so entries must be non-null; a list set
                    // through setProducts is not checked.
                    array.put(basketProductProduct.toJsonObject());
                }
                jsonObject.put("products", array);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

}
