/*
 * Carries the fields of a refill order: address, an address-book entry and flag, coupon code,
 * delivery date and time, product items, lat and lng, payment type and an express flag. It has
 * only the implicit constructor and plain accessors, so every field stays null, false or 0 until
 * set.
 */
package com.rennolia.client.pojo.create_order_refill;

import java.util.ArrayList;

public class JSON_OrderRefillRoot {
	private String address;

	public void setAddress (String address){
		this.address = address;
	}
	public String getAddress (){
		return address;
	}
	private String couponCode;

	public void setCouponCode (String couponCode){
		this.couponCode = couponCode;
	}
	public String getCouponCode (){
		return couponCode;
	}
	private String dt_date;

	public void setDtDate (String dt_date){
		this.dt_date = dt_date;
	}
	public String getDtDate (){
		return dt_date;
	}
	/**
	 * dt_date and dt_time stay plain strings, and no parsing or format check happens here.
	 */
	private String dt_time;

	private String address_book;
	/**
	 * is_address_book and address_book are set separately, and nothing here keeps them consistent.
	 */
	private boolean is_address_book;

	public void setDtTime (String dt_time){
		this.dt_time = dt_time;
	}
	public String getDtTime (){
		return dt_time;
	}
	private ArrayList<JSON_ProductModel> items;

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getItems.
	 */
	public void setItems (ArrayList<JSON_ProductModel> items){
		this.items = items;
	}
	public ArrayList<JSON_ProductModel> getItems (){
		return items;
	}
	/**
	 * lat and lng are strings, and no number or range check happens here.
	 */
	private String lat;

	public void setLat (String lat){
		this.lat = lat;
	}
	public String getLat (){
		return lat;
	}
	private String lng;

	public void setLng (String lng){
		this.lng = lng;
	}
	public String getLng (){
		return lng;
	}
	/**
	 * PaymentType is an int that is not checked against any set of values.
	 */
	private int PaymentType;

	public void setPaymentType (int PaymentType){
		this.PaymentType = PaymentType;
	}
	public int getPaymentType (){
		return PaymentType;
	}
	/**
	 * Its accessors are isExpress and setExpress, unlike the underscore names of is_address_book.
	 */
	private boolean isExpress;

	public String getAddress_book() {
		return address_book;
	}

	public void setAddress_book(String address_book) {
		this.address_book = address_book;
	}

	public boolean isIs_address_book() {
		return is_address_book;
	}

	public void setIs_address_book(boolean is_address_book) {
		this.is_address_book = is_address_book;
	}

	public boolean isExpress() {
		return isExpress;
	}

	public void setExpress(boolean express) {
		isExpress = express;
	}
}
