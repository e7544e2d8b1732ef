/*
 * Holds one product inside a basket group, with ids, category, text, flags, prices, quantity,
 * rating, sort order and totals, and converts it to and from org.json. The constructor parses each
 * key with opt calls and nests a Category_Id built from the category_id object. toJsonObject
 * writes the same keys back and hands the category to Category_Id.toJsonObject. Prices are boxed
 * Double fields, yet their getters and setters use primitive double.
 */
package com.rennolia.client.pojo.basket;

import com.rennolia.client.pojo.home.Category_Id;

import org.json.JSONException;
import org.json.JSONObject;

public class BasketProductProduct {
       private String _id;
       private String cart_id;
       private Category_Id category_id;
       private String description;
       /**
        * The Double fields stay null after construction from a null object; their getters then
        * unbox and throw NullPointerException until the matching setter runs.
        */
       private Double discountPrice;
       private String favorite_id;
       private String image;
       private boolean isDeleted;
       private boolean isNewProduct;
       private boolean isReplacement;
       private String name;
       private Double price_for_new;
       private Double price_for_replacment;
       /**
        * qty and sort are primitives, so they are 0 rather than null after construction from null.
        */
       private int qty;
       private Double rate;
       private int sort;
       private String supplier_id;
       private Double Total;
       private Double TotalDiscount;

       public void setId(String _id) {
              this._id = _id;
          }
          public String getId() {
               return _id;
          }
          public void setCartId(String cart_id) {
               this.cart_id = cart_id;
          }
          public String getCartId() {
               return cart_id;
          }
          /**
           * Stores the given Category_Id reference, not a copy, so later changes to that object
           * show up in toJsonObject.
           */
          public void setCategoryId(Category_Id category_id) {
               this.category_id = category_id;
          }
          public Category_Id getCategoryId() {
               return category_id;
          }
          public void setDescription(String description) {
               this.description = description;
          }
          public String getDescription() {
               return description;
          }
          public void setDiscountPrice(double discountPrice) {
               this.discountPrice = discountPrice;
          }
          public double getDiscountPrice() {
               return discountPrice;
          }
          public void setFavoriteId(String favorite_id) {
               this.favorite_id = favorite_id;
          }
          public String getFavoriteId() {
               return favorite_id;
          }
          public void setImage(String image) {
               this.image = image;
          }
          public String getImage() {
               return image;
          }
          public void setIsDeleted(boolean isDeleted) {
               this.isDeleted = isDeleted;
          }
          public boolean isIsDeleted() {
               return isDeleted;
          }
          public void setIsNewProduct(boolean isNewProduct) {
               this.isNewProduct = isNewProduct;
          }
          public boolean isIsNewProduct() {
               return isNewProduct;
          }
          public void setIsReplacement(boolean isReplacement) {
               this.isReplacement = isReplacement;
          }
          public boolean isIsReplacement() {
               return isReplacement;
          }
          public void setName(String name) {
               this.name = name;
          }
          public String getName() {
               return name;
          }
          public void setPriceForNew(double price_for_new) {
               this.price_for_new = price_for_new;
          }
          public double getPriceForNew() {
               return price_for_new;
          }
          public void setPriceForReplacment(double price_for_replacment) {
               this.price_for_replacment = price_for_replacment;
          }
          public double getPriceForReplacment() {
               return price_for_replacment;
          }
          public void setQty(int qty) {
               this.qty = qty;
          }
          public int getQty() {
               return qty;
          }
          public void setRate(double rate) {
               this.rate = rate;
          }
          public double getRate() {
               return rate;
          }
          public void setSort(int sort) {
               this.sort = sort;
          }
          public int getSort() {
               return sort;
          }
          public void setSupplierId(String supplier_id) {
               this.supplier_id = supplier_id;
          }
          public String getSupplierId() {
               return supplier_id;
          }
          public void setTotal(double Total) {
               this.Total = Total;
          }
          public double getTotal() {
               return Total;
          }
          public void setTotalDiscount(double TotalDiscount) {
               this.TotalDiscount = TotalDiscount;
          }
          public double getTotalDiscount() {
               return TotalDiscount;
          }
          public BasketProductProduct(JSONObject jsonObject) {
          // With a null object every reference field stays null and all three booleans stay false.
          if (jsonObject == null) return;
          this._id = jsonObject.optString("_id");
          this.cart_id = jsonObject.optString("cart_id");
          // optJSONObject gives null for a missing or non-object category_id, and that null is
          // still handed to the Category_Id constructor, so category_id is set whenever jsonObject
          // is non-null.
          this.category_id = new Category_Id(jsonObject.optJSONObject  ("category_id"));
          this.description = jsonObject.optString("description");
          // Missing or non-numeric doubles, qty and sort default to 0, and strings to empty.
          this.discountPrice = jsonObject.optDouble("discountPrice", 0);
          this.favorite_id = jsonObject.optString("favorite_id");
          this.image = jsonObject.optString("image");
          // optBoolean reads real booleans and the strings true or false in any letter case;
          // anything else gives false.
          this.isDeleted = jsonObject.optBoolean("isDeleted");
          this.isNewProduct = jsonObject.optBoolean("isNewProduct");
          this.isReplacement = jsonObject.optBoolean("isReplacement");
          this.name = jsonObject.optString("name");
          this.price_for_new = jsonObject.optDouble("price_for_new", 0);
          this.price_for_replacment = jsonObject.optDouble("price_for_replacment", 0);
          // optInt truncates fractions: a qty of 2.9, or the string "2.9", reads as 2.
          this.qty = jsonObject.optInt("qty");
          // rate, like the prices, is read with optDouble, which also accepts numeric strings such
          // as "4.5".
          this.rate = jsonObject.optDouble("rate", 0);
          this.sort = jsonObject.optInt("sort");
          this.supplier_id = jsonObject.optString("supplier_id");
          this.Total = jsonObject.optDouble("Total", 0);
          this.TotalDiscount = jsonObject.optDouble("TotalDiscount", 0);

      }
      /**
       * A null category_id, as after construction from null, and a null price are omitted.
       */
      public JSONObject toJsonObject() {
            JSONObject jsonObject=new JSONObject();
            try {
            jsonObject.put("_id", this._id);
            jsonObject.put("cart_id", this.cart_id);
            // The ternary keeps a null category from being dereferenced; a non-null one is nested
            // as the object that Category_Id.toJsonObject returns.
            jsonObject.put("category_id", this.category_id == null ? null : this.category_id.toJsonObject());
            jsonObject.put("description", this.description);
            // Passing the boxed Double selects put(String, Object), so a null price removes the
            // key instead of throwing on unboxing.
            jsonObject.put("discountPrice", this.discountPrice);
            jsonObject.put("favorite_id", this.favorite_id);
            jsonObject.put("image", this.image);
            jsonObject.put("isDeleted", this.isDeleted);
            jsonObject.put("isNewProduct", this.isNewProduct);
            jsonObject.put("isReplacement", this.isReplacement);
            jsonObject.put("name", this.name);
            jsonObject.put("price_for_new", this.price_for_new);
            jsonObject.put("price_for_replacment", this.price_for_replacment);
            // qty, sort and the three booleans are primitives and are always written.
            jsonObject.put("qty", this.qty);
            jsonObject.put("rate", this.rate);
            jsonObject.put("sort", this.sort);
            jsonObject.put("supplier_id", this.supplier_id);
            // put throws JSONException for a NaN or infinite price; the catch then returns only
            // the keys put before it.
            jsonObject.put("Total", this.Total);
            jsonObject.put("TotalDiscount", this.TotalDiscount);

         } catch (JSONException e) {
          e.printStackTrace();
          }
          return jsonObject;
         }
}
