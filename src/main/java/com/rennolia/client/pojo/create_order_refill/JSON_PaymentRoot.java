/*
 * Wraps a list of JSON_ProductModel items as Cart, set through the constructor or setCart and kept
 * as the same list reference.
 */
package com.rennolia.client.pojo.create_order_refill;

import java.util.ArrayList;

public class JSON_PaymentRoot {

	private ArrayList<JSON_ProductModel> Cart;

	public JSON_PaymentRoot(ArrayList<JSON_ProductModel> cart) {
		Cart = cart;
	}

	public JSON_PaymentRoot() {
	}

	public ArrayList<JSON_ProductModel> getCart() {
		return Cart;
	}

	public void setCart(ArrayList<JSON_ProductModel> cart) {
		Cart = cart;
	}
}
