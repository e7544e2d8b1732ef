/*
 * Holds one basket entry, with ids, creation time, product, supplier, quantity and integer totals,
 * and converts it to and from org.json. The constructor reads each key with an opt call, which
 * gives defaults for absent values, and toJsonObject writes the same keys back, so the two
 * round-trip.
 */
package com.rennolia.client.pojo.basket;

import org.json.JSONException;
import org.json.JSONObject;

public class BasketAddModel {
          private String _id;
          private String createAt;
          private String product_id;
          private int qty;
          private String supplier_id;
          /**
           * Total and TotalDiscount are ints and keep the capitalized JSON keys Total and
           * TotalDiscount.
           */
          private int Total;
          private int TotalDiscount;
          private String user_id;
          public void setId(String _id) {
               this._id = _id;
          }
          public String getId() {
               return _id;
          }
          public void setCreateAt(String createAt) {
               this.createAt = createAt;
          }
          public String getCreateAt() {
               return createAt;
          }
          public void setProductId(String product_id) {
               this.product_id = product_id;
          }
          public String getProductId() {
               return product_id;
          }
          public void setQty(int qty) {
               this.qty = qty;
          }
          public int getQty() {
               return qty;
          }
          public void setSupplierId(String supplier_id) {
               this.supplier_id = supplier_id;
          }
          public String getSupplierId() {
               return supplier_id;
          }
          public void setTotal(int Total) {
               this.Total = Total;
          }
          public int getTotal() {
               return Total;
          }
          public void setTotalDiscount(int TotalDiscount) {
               this.TotalDiscount = TotalDiscount;
          }
          public int getTotalDiscount() {
               return TotalDiscount;
          }
          public void setUserId(String user_id) {
               this.user_id = user_id;
          }
          public String getUserId() {
               return user_id;
          }
          /**
           * A null object leaves every string null and qty, Total and TotalDiscount at 0.
           */
          public BasketAddModel(JSONObject jsonObject) {
          if (jsonObject == null) return;
          this._id = jsonObject.optString("_id");
          this.createAt = jsonObject.optString("createAt");
          this.product_id = jsonObject.optString("product_id");
          // optInt truncates fractions: a qty or Total of 19.99, sent as a number or as a numeric
          // string, reads as 19, and missing or non-numeric values give 0.
          this.qty = jsonObject.optInt("qty");
          this.supplier_id = jsonObject.optString("supplier_id");
          this.Total = jsonObject.optInt("Total");
          this.TotalDiscount = jsonObject.optInt("TotalDiscount");
          this.user_id = jsonObject.optString("user_id");

      }
     
      public JSONObject toJsonObject() {
            JSONObject jsonObject=new JSONObject();
            try {
            // put drops a null string as a key, while the three ints are always written.
            jsonObject.put("_id", this._id);
            jsonObject.put("createAt", this.createAt);
            jsonObject.put("product_id", this.product_id);
            jsonObject.put("qty", this.qty);
            jsonObject.put("supplier_id", this.supplier_id);
            jsonObject.put("Total", this.Total);
            jsonObject.put("TotalDiscount", this.TotalDiscount);
            jsonObject.put("user_id", this.user_id);
         } catch (JSONException e) {
          // With literal keys and string or int values put cannot fail here; the catch only meets
          // the checked exception.
          e.printStackTrace();
          }
          return jsonObject;
         }
}
