/*
 * Wraps a list of ItemQty_JSONObject_internal entries in its Cart field; the constructor and
 * setter store the given list itself, not a copy.
 */
package com.rennolia.client.pojo.basket;

import java.util.ArrayList;

public class ItemQty_JSONObject {
    private ArrayList<ItemQty_JSONObject_internal> Cart;

    public ItemQty_JSONObject(ArrayList<ItemQty_JSONObject_internal> Cart) {
        this.Cart = Cart;
    }

    public ArrayList<ItemQty_JSONObject_internal> getCart() {
        return Cart;
    }

    public void setCart(ArrayList<ItemQty_JSONObject_internal> cart) {
        Cart = cart;
    }
}
