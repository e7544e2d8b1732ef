/*
 * Reads a response whose "items" is a plain number rather than an object, and writes the four keys
 * back; toJsonObject always includes "items".
 */
package com.rennolia.client.pojo.basket;

import org.json.JSONException;
import org.json.JSONObject;

public class CountRoot {
	private int status_code;

	public int getCode (){
		return status_code;
	}
	private int items;

	public int getItems (){
		return items;
	}
	private String message;

	public String getMessage (){
		return message;
	}
	private boolean status;

	public boolean isStatus (){
		return status;
	}


	public CountRoot(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		status_code = jsonObject.optInt("status_code");
		message = jsonObject.optString("message");
		status = jsonObject.optBoolean("status");
		// optInt gives 0 when "items" is missing or not numeric, so a count of 0 and a missing
		// count look the same.
		items = jsonObject.optInt("items");

	}

	public JSONObject toJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("status_code",status_code);
			jsonObject.put("message",message);
			jsonObject.put("status",status);
			jsonObject.put("items",items);

		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonObject;

	}

}
