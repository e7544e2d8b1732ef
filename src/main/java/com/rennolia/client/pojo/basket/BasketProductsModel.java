/*
 * Holds a basket's price totals together with a list of Results groups, and converts it to and
 * from org.json. The constructor reads the totals and turns each element of the results array into
 * a Results. toJsonObject writes the totals and, when there is at least one group, an array built
 * from each group's own toJsonObject.
 */
package com.rennolia.client.pojo.basket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BasketProductsModel {
          private double deliveryCost;
          private double final_total;
          /**
           * Stays null when the JSON has no results array, so callers must check getResults for
           * null.
           */
          private ArrayList<Results> results;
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
          /**
           * Stores the caller's list itself, and getResults hands out that same list, so changes
           * on either side are shared.
           */
          public void setResults(ArrayList<Results> results) {
               this.results = results;
          }
          public ArrayList<Results> getResults() {
               return results;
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
           public BasketProductsModel(JSONObject jsonObject) {
          // A null object leaves the totals at 0.0 and results null.
          if (jsonObject == null) return;
          // A missing total reads as 0.
          this.deliveryCost = jsonObject.optDouble("deliveryCost", 0);
          this.final_total = jsonObject.optDouble("final_total", 0);
          this.tax = jsonObject.optDouble("tax", 0);
          this.total_discount = jsonObject.optDouble("total_discount", 0);
          this.total_price = jsonObject.optDouble("total_price", 0);
          JSONArray jArrayresults = jsonObject.optJSONArray("results");
          if(jArrayresults!=null){
           this.results = new ArrayList<>();
           for(int i=0;i<jArrayresults.length();i++){
            // A non-object element gives null here and becomes a Results with every field unset,
            // so the list length always equals the array length.
            JSONObject jObjectresults = jArrayresults.optJSONObject(i);
            this.results.add(new Results(jObjectresults));
          }
         }

      }
      public JSONObject toJsonObject() {
            JSONObject jsonObject=new JSONObject();
            try {
            jsonObject.put("deliveryCost", this.deliveryCost);
            jsonObject.put("final_total", this.final_total);
            jsonObject.put("tax", this.tax);
            jsonObject.put("total_discount", this.total_discount);
            jsonObject.put("total_price", this.total_price);
            // An empty list is written with no results key, so "results": [] read in and written
            // out comes back as null results, not an empty list.
            if(this.results!=null&&this.results.size()>0) {
             JSONArray  jArrayresults=new JSONArray();
            for(Results results:this.results){
           jArrayresults.put(results.toJsonObject());
       }
        jsonObject.put("results", jArrayresults);
         }
         } catch (JSONException e) {
          e.printStackTrace();
          }
          return jsonObject;
         }
}
