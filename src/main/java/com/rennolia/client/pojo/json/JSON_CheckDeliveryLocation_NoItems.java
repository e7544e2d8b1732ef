/*
 * lat and lng can only be set, while is_address_book and address_book can also be read back. Until
 * set they are 0.0, false and null.
 */
package com.rennolia.client.pojo.json;

/**
 * JSON_CheckDeliveryLocation without items and the express flag, for the basket coverage check.
 */
public class JSON_CheckDeliveryLocation_NoItems {
    /**
     * Both coordinates share one declaration and start at 0.0.
     */
    private double lat,lng;
    private boolean is_address_book;
    private String address_book;

    public void setLat(double lat) {
        this.lat = lat;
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
}
