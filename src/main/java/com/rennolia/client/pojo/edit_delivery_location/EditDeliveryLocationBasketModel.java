/*
 * Maps a JSON object of basket totals, a new place id, a new supplier id and a list of product
 * entries to fields and back. The JSONObject constructor reads each number with optDouble and a
 * fallback of 0, reads each id with optString, and turns each element of "products" into a
 * Results. toJsonObject writes the same keys back and rebuilds the products array from each
 * Results' own toJsonObject. The getters and setters expose each field directly, including the
 * products list itself.
 */
package com.rennolia.client.pojo.edit_delivery_location;

import com.rennolia.client.pojo.basket.Results;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditDeliveryLocationBasketModel {

    private double deliveryCost;
    private double final_total;
    private String new_place_id;
    private String new_supplier_id;
    /**
     * Stays null until the constructor sees a "products" array or setProducts is called.
     * getProducts hands out this same list, so changes made through it show up in later
     * toJsonObject calls.
     */
    private ArrayList<Results> products;
    private double tax;
    private double total_discount;
    private double total_price;
    private double final_express_total;
    private double expressCost;

    public double getExpressCost() {
        return expressCost;
    }

    public void setExpressCost(double expressCost) {
        this.expressCost = expressCost;
    }

    public double getFinal_express_total() {
        return final_express_total;
    }

    public void setFinal_express_total(double final_express_total) {
        this.final_express_total = final_express_total;
    }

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

    public void setNewPlaceId(String new_place_id) {
        this.new_place_id = new_place_id;
    }

    public String getNewPlaceId() {
        return new_place_id;
    }

    public void setNewSupplierId(String new_supplier_id) {
        this.new_supplier_id = new_supplier_id;
    }

    public String getNewSupplierId() {
        return new_supplier_id;
    }

    public void setProducts(ArrayList<Results> products) {
        this.products = products;
    }

    public ArrayList<Results> getProducts() {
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

    /**
     * On null input the doubles stay 0.0 and the rest stay null. Missing numeric keys give 0,
     * and missing string keys give empty strings.
     */
    public EditDeliveryLocationBasketModel(JSONObject jsonObject) {
        if (jsonObject == null) return;
        // Passing 0 as the fallback makes absent or non-numeric values read as 0.0 instead of the
        // NaN that optDouble returns without a fallback.
        this.deliveryCost = jsonObject.optDouble("deliveryCost", 0);
        this.final_total = jsonObject.optDouble("final_total", 0);
        this.new_place_id = jsonObject.optString("new_place_id");
        this.new_supplier_id = jsonObject.optString("new_supplier_id");
        this.tax = jsonObject.optDouble("tax", 0);
        this.total_discount = jsonObject.optDouble("total_discount", 0);
        this.total_price = jsonObject.optDouble("total_price", 0);
        this.final_express_total = jsonObject.optDouble("final_express_total", 0);
        this.expressCost = jsonObject.optDouble("expressCost", 0);

        // optJSONArray gives null when the key is missing or holds something other than an array,
        // which leaves products null.
        JSONArray array = jsonObject.optJSONArray("products");
        if (array != null) {
            this.products = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject gives null for elements that are not objects, and that null is
                // passed to the Results constructor as is.
                JSONObject object = array.optJSONObject(i);
                this.products.add(new Results(object));
            }
        }

    }

    /**
     * Writes the numeric totals first and then products. The two ids are left out when they are
     * null, since put drops null values.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deliveryCost", this.deliveryCost);
            jsonObject.put("final_total", this.final_total);
            jsonObject.put("new_place_id", this.new_place_id);
            jsonObject.put("new_supplier_id", this.new_supplier_id);
            jsonObject.put("tax", this.tax);
            jsonObject.put("total_discount", this.total_discount);
            jsonObject.put("total_price", this.total_price);
            jsonObject.put("expressCost", this.expressCost);
            jsonObject.put("final_express_total", this.final_express_total);
            // products is written only when the list is non-empty. An input with an empty
            // "products" array therefore comes back without the key, and parsing that output
            // leaves products null instead of empty.
            if (this.products != null && this.products.size() > 0) {
                JSONArray array = new JSONArray();
                for (Results results : this.products) {
                    // Every entry must be non-null here, because each one's toJsonObject is
                    // called. Entries built by the constructor are never null, but a list passed
                    // to setProducts may hold nulls.
                    array.put(results.toJsonObject());
                }
                jsonObject.put("products", array);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
