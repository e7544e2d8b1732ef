/*
 * Holds one address record and converts it to and from org.json. The JSONObject constructor reads
 * each key with an opt call, so absent or mistyped values fall back to defaults. toJsonObject
 * writes the same keys back, so its output fed to the constructor restores every field, except
 * that null strings come back empty.
 */
package com.rennolia.client.pojo.address;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressModel {
          private String _id;
          private String address;
          private String title;
          private String createAt;
          /**
           * Serialized under the key isDefault and read with optBoolean, so a missing key gives
           * false.
           */
          private boolean isDefault;
          private double lat;
          private double lng;
          private String user_id;
          public void setId(String _id) {
               this._id = _id;
          }
          public String getId() {
               return _id;
          }
          public void setAddress(String address) {
               this.address = address;
          }
          public String getAddress() {
               return address;
          }
          public void setCreateAt(String createAt) {
               this.createAt = createAt;
          }
          public String getCreateAt() {
               return createAt;
          }
          public void setIsDefault(boolean isDefault) {
               this.isDefault = isDefault;
          }
          public boolean isIsDefault() {
               return isDefault;
          }
          public void setLat(double lat) {
               this.lat = lat;
          }
          public double getLat() {
               return lat;
          }
          public void setLng(double lng) {
               this.lng = lng;
          }
          public double getLng() {
               return lng;
          }
          public void setUserId(String user_id) {
               this.user_id = user_id;
          }
          public String getUserId() {
               return user_id;
          }

         public String getTitle() {
             return title;
         }

         public void setTitle(String title) {
             this.title = title;
         }

         /**
          * There is no no-argument constructor, so new AddressModel(null) is the way to get an
          * unfilled instance.
          */
         public AddressModel(JSONObject jsonObject) {
          // A null object leaves the strings null, isDefault false and both coordinates 0.0.
          // Missing keys instead give empty strings, and 0 for lat and lng.
          if (jsonObject == null) return;
          this._id = jsonObject.optString("_id");
          this.address = jsonObject.optString("address");
          this.title = jsonObject.optString("title");
          this.createAt = jsonObject.optString("createAt");
          this.isDefault = jsonObject.optBoolean("isDefault");
          // optDouble also parses numeric strings, so a lat sent as the text "30.5" reads as 30.5,
          // while any other string gives 0.
          this.lat = jsonObject.optDouble("lat", 0);
          this.lng = jsonObject.optDouble("lng", 0);
          this.user_id = jsonObject.optString("user_id");

      }
     
      public JSONObject toJsonObject() {
            JSONObject jsonObject=new JSONObject();
            // Null strings are left out as keys.
            try {
            jsonObject.put("_id", this._id);
            jsonObject.put("address", this.address);
            jsonObject.put("title", this.title);
            jsonObject.put("createAt", this.createAt);
            jsonObject.put("isDefault", this.isDefault);
            // put rejects a NaN or infinite double with JSONException; the catch then returns only
            // the keys put before it, here _id through isDefault.
            jsonObject.put("lat", this.lat);
            jsonObject.put("lng", this.lng);
            jsonObject.put("user_id", this.user_id);
         } catch (JSONException e) {
          e.printStackTrace();
          }
          return jsonObject;
         }
}
