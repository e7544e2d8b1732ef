/*
 * Holds one group of basket products with its id, details, email, image, name and rate, and
 * converts it to and from org.json. The constructor builds a BasketProductProduct for each element
 * of the products array. toJsonObject writes the fields back, with the products array made from
 * each product's toJsonObject. BasketProductsModel builds and writes one of these for each entry
 * of its results.
 */
package com.rennolia.client.pojo.basket;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Results {
          private String _id;
          private String details;
          private String email;
          private String image;
          private String name;
          /**
           * Null when the JSON has no products array; getProducts and setProducts share the same
           * list without copying.
           */
          private ArrayList<BasketProductProduct> products;
          private double rate;
          public void setId(String _id) {
               this._id = _id;
          }
          public String getId() {
               return _id;
          }
          public void setDetails(String details) {
               this.details = details;
          }
          public String getDetails() {
               return details;
          }
          public void setEmail(String email) {
               this.email = email;
          }
          public String getEmail() {
               return email;
          }
          public void setImage(String image) {
               this.image = image;
          }
          public String getImage() {
               return image;
          }
          public void setName(String name) {
               this.name = name;
          }
          public String getName() {
               return name;
          }
          public void setProducts(ArrayList<BasketProductProduct> products) {
               this.products = products;
          }
          public ArrayList<BasketProductProduct> getProducts() {
               return products;
          }
          public void setRate(double rate) {
               this.rate = rate;
          }
          public double getRate() {
               return rate;
          }
          public Results(JSONObject jsonObject) {
          // A null object leaves all strings and products null and rate at 0.0.
          if (jsonObject == null) return;
          this._id = jsonObject.optString("_id");
          this.details = jsonObject.optString("details");
          this.email = jsonObject.optString("email");
          this.image = jsonObject.optString("image");
          this.name = jsonObject.optString("name");
          // A missing rate reads as 0.
          this.rate = jsonObject.optDouble("rate", 0);
          JSONArray jArrayproducts = jsonObject.optJSONArray("products");
          if(jArrayproducts!=null){
           this.products = new ArrayList<>();
           for(int i=0;i<jArrayproducts.length();i++){
            // A non-object element gives null and becomes a BasketProductProduct whose Double
            // prices are null, so its price getters throw until those prices are set.
            JSONObject jObjectproducts = jArrayproducts.optJSONObject(i);
            this.products.add(new BasketProductProduct(jObjectproducts));
          }
         }

      }
      public JSONObject toJsonObject() {
            JSONObject jsonObject=new JSONObject();
            try {
            jsonObject.put("_id", this._id);
            jsonObject.put("details", this.details);
            jsonObject.put("email", this.email);
            jsonObject.put("image", this.image);
            jsonObject.put("name", this.name);
            // rate is a primitive double and is always written unless it is NaN or infinite, in
            // which case put throws and the remaining keys are skipped.
            jsonObject.put("rate", this.rate);
            // Null or empty products leave out the key, so an input with "products": [] reads back
            // with products null.
            if(this.products!=null&&this.products.size()>0) {
             JSONArray  jArrayproducts=new JSONArray();
            for(BasketProductProduct products:this.products){
           jArrayproducts.put(products.toJsonObject());
       }
        jsonObject.put("products", jArrayproducts);
         }
         } catch (JSONException e) {
          e.printStackTrace();
          }
          return jsonObject;
         }
}
