/*
 * Reads a response whose "items" holds one EditDeliveryLocationBasketModel and writes the four
 * keys back; getCode returns the "status_code" value.
 */
package com.rennolia.client.pojo.edit_delivery_location;

import org.json.JSONException;
import org.json.JSONObject;

public class EditDeliveryLocationBasketRoot {
	private int status_code;

	public int getCode (){
		return status_code;
	}
	private EditDeliveryLocationBasketModel items;

	public EditDeliveryLocationBasketModel getItems (){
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


	public EditDeliveryLocationBasketRoot(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		status_code = jsonObject.optInt("status_code");
		message = jsonObject.optString("message");
		status = jsonObject.optBoolean("status");
		// The model is created even if "items" is absent or not an object, in which case its
		// constructor gets null.
		items = new EditDeliveryLocationBasketModel(jsonObject.optJSONObject("items"));

	}

	public JSONObject toJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("status_code",status_code);
			jsonObject.put("message",message);
			jsonObject.put("status",status);
			// This null check only matters for a root made from null JSON, the one case where
			// items stays null.
			if(items != null)
				jsonObject.put("items",items.toJsonObject());

		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonObject;

	}

}
