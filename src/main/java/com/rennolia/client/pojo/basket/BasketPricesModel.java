/*
 * Holds a basket's price figures as doubles: delivery cost, final total, tax, total discount and
 * total price, plus an express cost with its own final total. It can be built empty or from a
 * JSONObject and written back with toJsonObject under the same keys, so a round trip keeps every
 * finite value.
 */
package com.rennolia.client.pojo.basket;

import org.json.JSONException;
import org.json.JSONObject;

public class BasketPricesModel {
          private double deliveryCost;
          private double final_total;
          private double tax;
          private double total_discount;
          private double total_price;
          /**
           * expressCost and final_express_total are stored as sent; nothing here derives either of
           * them from the other fields.
           */
          private double expressCost;
          private double final_express_total;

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

         public double getExpressCost() {
             return expressCost;
         }

         public void setExpressCost(double expressCost) {
             this.expressCost = expressCost;

         }

         /**
          * The getter and setter keep the underscored name of the field and of its JSON key.
          */
         public double getFinal_express_total() {
             return final_express_total;
         }

         public void setFinal_express_total(double final_express_total) {
             this.final_express_total = final_express_total;
         }

         public BasketPricesModel(JSONObject jsonObject) {
          // Missing or non-numeric keys read as 0, as the no-argument constructor leaves every
          // field.
          if (jsonObject == null) return;
          // Android's optDouble also parses numeric strings, so {"tax":"2.5"} gives 2.5, while
          // {"tax":"abc"} gives 0.
          this.deliveryCost = jsonObject.optDouble("deliveryCost", 0);
          this.final_total = jsonObject.optDouble("final_total", 0);
          this.tax = jsonObject.optDouble("tax", 0);
          this.total_discount = jsonObject.optDouble("total_discount", 0);
          this.total_price = jsonObject.optDouble("total_price", 0);
          this.expressCost = jsonObject.optDouble("expressCost", 0);
          this.final_express_total = jsonObject.optDouble("final_express_total", 0);

      }
         public BasketPricesModel() {

         }
     
      public JSONObject toJsonObject() {
            JSONObject jsonObject=new JSONObject();
            // final_express_total is written before expressCost.
            try {
            // Every field is a primitive double, so every key is written unless one is NaN or
            // infinite; put then throws and the keys from that one on are missing.
            jsonObject.put("deliveryCost", this.deliveryCost);
            jsonObject.put("final_total", this.final_total);
            jsonObject.put("tax", this.tax);
            jsonObject.put("total_discount", this.total_discount);
            jsonObject.put("total_price", this.total_price);
            jsonObject.put("final_express_total", this.final_express_total);
            jsonObject.put("expressCost", this.expressCost);

         } catch (JSONException e) {
          e.printStackTrace();
          }
          return jsonObject;
         }
}
