/*
 * A mutable holder for a delivery-location check: coordinates, an address-book flag with its
 * string value, the product models involved and an express flag. Each value is read and written
 * through a plain getter and setter, with no validation or derived state.
 */
package com.rennolia.client.pojo.json;

import com.rennolia.client.pojo.create_order_refill.JSON_ProductModel;

import java.util.ArrayList;

public class JSON_CheckDeliveryLocation {
    /**
     * Both coordinates stay 0.0 until set, so an unset location looks the same as the point 0,0.
     */
    private double lat,lng;
    private boolean is_address_book;
    private String address_book;
    private ArrayList<JSON_ProductModel> items;
    private boolean isExpress;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean isIs_address_book() {
        return is_address_book;
    }

    public void setIs_address_book(boolean is_address_book) {
        this.is_address_book = is_address_book;
    }

    public String getAddress_book() {
        return address_book;
    }

    public void setAddress_book(String address_book) {
        this.address_book = address_book;
    }

    public ArrayList<JSON_ProductModel> getItems() {
        return items;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up here.
     */
    public void setItems(ArrayList<JSON_ProductModel> items) {
        this.items = items;
    }

    public boolean isExpress() {
        return isExpress;
    }

    public void setExpress(boolean express) {
        isExpress = express;
    }
}
