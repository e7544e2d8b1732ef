package com.rennolia.client.pojo.basket;

/**
 * One entry of ItemQty_JSONObject's Cart list; Gson writes the field names as the keys.
 */
public class ItemQty_JSONObject_internal {
    private String cart_id;
    private int qty;

    public ItemQty_JSONObject_internal(String cart_id, int qty) {
        this.cart_id = cart_id;
        this.qty = qty;
    }
}
