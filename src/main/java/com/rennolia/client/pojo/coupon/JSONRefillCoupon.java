/*
 * Write-only holder: every field has a setter and none a getter. Until set, lat and lng stay 0.0,
 * is_address_book false, and coupon, items and address_book null.
 */
package com.rennolia.client.pojo.coupon;

import com.rennolia.client.pojo.create_order_refill.JSON_ProductModel;

import java.util.ArrayList;

/**
 * Request body of the refill coupon check; Gson writes the field names as the keys.
 */
public class JSONRefillCoupon {
    private String coupon;
    private ArrayList<JSON_ProductModel> items;
    private double lat,lng;
    private boolean is_address_book;
    private String address_book;

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * The list passed in is stored as given, so later changes by the caller show up in this body.
     */
    public void setItems(ArrayList<JSON_ProductModel> items) {
        this.items = items;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setIs_address_book(boolean is_address_book) {
        this.is_address_book = is_address_book;
    }

    public void setAddress_book(String address_book) {
        this.address_book = address_book;
    }
}
