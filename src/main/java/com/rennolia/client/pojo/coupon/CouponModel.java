/*
 * Holds seven double amounts: deliveryCost, final_total, tax, total_discount, total_price,
 * expressCost and final_express_total. The JSON constructor fills all seven, and toJsonObject
 * writes the same seven keys back.
 */
package com.rennolia.client.pojo.coupon;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponModel {

	private double deliveryCost;

	public void setDeliveryCost (double deliveryCost){
		this.deliveryCost = deliveryCost;
	}
	public double getDeliveryCost (){
		return deliveryCost;
	}
	private double final_total;

	public void setFinalTotal (double final_total){
		this.final_total = final_total;
	}
	public double getFinalTotal (){
		return final_total;
	}
	private double tax;

	public void setTax (double tax){
		this.tax = tax;
	}
	public double getTax (){
		return tax;
	}
	/**
	 * Its accessors are named getTotalDiscount and setTotalDiscount, while the express fields keep
	 * underscore names such as getFinal_express_total.
	 */
	private double total_discount;

	private double expressCost;

	private double final_express_total;

	public void setTotalDiscount (double total_discount){
		this.total_discount = total_discount;
	}
	public double getTotalDiscount (){
		return total_discount;
	}
	private double total_price;

	public void setTotalPrice (double total_price){
		this.total_price = total_price;
	}
	public double getTotalPrice (){
		return total_price;
	}

	public double getExpressCost() {
		return expressCost;
	}

	public void setExpressCost(double expressCost) {
		this.expressCost = expressCost;
	}

	public double getFinal_express_total() {
		return final_express_total;
	}

	public void setFinal_express_total(double final_express_total) {
		this.final_express_total = final_express_total;
	}

	/**
	 * A missing or non-numeric amount reads as 0, as a null argument leaves every amount.
	 */
	public CouponModel(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		// The explicit default of 0 keeps NaN out of the parsed fields, which matters because put
		// rejects NaN.
		deliveryCost = jsonObject.optDouble("deliveryCost", 0);
		final_total = jsonObject.optDouble("final_total", 0);
		tax = jsonObject.optDouble("tax", 0);
		total_discount = jsonObject.optDouble("total_discount", 0);
		total_price = jsonObject.optDouble("total_price", 0);
		expressCost=jsonObject.optDouble("expressCost", 0);
		final_express_total=jsonObject.optDouble("final_express_total", 0);
	}

	/**
	 * Writes the keys in this order.
	 */
	public JSONObject toJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try{
			// put with a double throws JSONException for a NaN or infinite value. If a setter
			// stored one, that put fails, the catch prints it, and every later key is missing from
			// the returned object; for example, a NaN tax leaves out total_discount and all keys
			// after it.
			jsonObject.put("deliveryCost",deliveryCost);
			jsonObject.put("final_total",final_total);
			jsonObject.put("tax",tax);
			jsonObject.put("total_discount",total_discount);
			jsonObject.put("total_price",total_price);
			// final_express_total is written before expressCost.
			jsonObject.put("final_express_total",final_express_total);
			jsonObject.put("expressCost",expressCost);
		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonObject;

	}

}
