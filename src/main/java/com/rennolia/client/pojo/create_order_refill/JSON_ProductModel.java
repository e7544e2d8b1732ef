package com.rennolia.client.pojo.create_order_refill;

/**
 * One product of a refill order, payment or coupon request; Gson writes the field names as the
 * keys.
 */
public class JSON_ProductModel {
	private String product_id;
	private int qty;

	public JSON_ProductModel(String product_id, int qty) {
		this.product_id = product_id;
		this.qty = qty;
	}
}
