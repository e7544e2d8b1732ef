/*
 * An order summary parsed from JSON: delivery cost, tax, discount, price and final total as
 * doubles, three feature flags, and a list of per-order entries. The JSON constructor fills the
 * fields and builds each entry with that entry class's own JSON constructor. toJsonObject reverses
 * this and asks each entry to serialize itself. No total is computed here; every amount is taken
 * as given.
 */
package com.rennolia.client.pojo.order_details;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsModel {

    private double deliveryCost;
    private double final_total;
    private boolean isChatEnabled;
    private boolean isRated;
    private boolean isTrackingEnabled;
    private double tax;
    private double total_discount;
    private double total_price;
    private ArrayList<OrderDetailsModel_Inside> items;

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

    public void setIsChatEnabled(boolean isChatEnabled) {
        this.isChatEnabled =
                isChatEnabled;
    }



    public boolean isIsChatEnabled() {
        return isChatEnabled;
    }

    public void setIsRated(boolean isRated) {
        this.isRated = isRated;
    }



    public boolean isIsRated() {
        return isRated;
    }

    public void setIsTrackingEnabled(boolean isTrackingEnabled) {
        this.isTrackingEnabled =
                isTrackingEnabled;
    }



    public boolean isIsTrackingEnabled() {
        return isTrackingEnabled;
    }

    public void setItems(ArrayList<OrderDetailsModel_Inside> items) {
        this.items = items;
    }



    public ArrayList<OrderDetailsModel_Inside> getItems() {
        return items;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }



    public double getTax() {
        return tax;
    }

    public void setTotalDiscount(double total_discount) {
        this.total_discount =  total_discount;
    }



    public double getTotalDiscount() {
        return total_discount;
    }

    public void setTotalPrice(double total_price) {
        this.total_price =  total_price;
    }



    public double getTotalPrice() {
        return total_price;
    }

    /**
     * A null object leaves every amount at 0, every flag false and items null.
     */
    public OrderDetailsModel(JSONObject jsonObject){
        if(jsonObject == null)
        {
            return;
        }
        // A missing or non-numeric total reads as 0.
        deliveryCost = jsonObject.optDouble("deliveryCost", 0);
        final_total = jsonObject.optDouble("final_total", 0);
        // Each flag falls back to false when it is missing or not a boolean.
        isChatEnabled = jsonObject.optBoolean("isChatEnabled");
        isRated = jsonObject.optBoolean("isRated");
        isTrackingEnabled = jsonObject.optBoolean("isTrackingEnabled");
        tax = jsonObject.optDouble("tax", 0);
        total_discount = jsonObject.optDouble("total_discount", 0);
        total_price = jsonObject.optDouble("total_price", 0);

        // items stays null unless the key holds an array; an empty array gives an empty list, not
        // null.
        JSONArray arr =  jsonObject.optJSONArray("items");
        if(arr != null){
            items = new ArrayList<>();
            for (int i = 0;i<arr.length();i++){
                // A non-object element comes back as null and is still added, as an entry with all
                // default values, because that constructor returns early on null. The list length
                // therefore always equals the array length: an items array holding an object and
                // the number 5 gives two entries.
                JSONObject object = arr.optJSONObject(i);
                items.add(new OrderDetailsModel_Inside(object));
            }
        }
    }

    public JSONObject toJsonObject()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            // put with a double throws for NaN or infinite values, which lands in the catch below.
            jsonObject.put("deliveryCost",deliveryCost);
            jsonObject.put("final_total",final_total);
            jsonObject.put("isChatEnabled",isChatEnabled);
            jsonObject.put("isRated",isRated);
            jsonObject.put("isTrackingEnabled",isTrackingEnabled);
            jsonObject.put("tax",tax);
            jsonObject.put("total_discount",total_discount);
            jsonObject.put("total_price",total_price);
            // Items are written only when the list holds at least one entry, so an empty items
            // array read in goes back out with no items key.
            if (items != null && items.size() > 0){
                JSONArray arr = new JSONArray();
                for (OrderDetailsModel_Inside data: items)
                    arr.put(data.toJsonObject());
                jsonObject.put("items",arr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
