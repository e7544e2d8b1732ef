/*
 * Parses a response whose "items" is a plain string into code, message, status flag and that
 * string, and writes all four back with toJsonObject.
 */
package com.rennolia.client.pojo.supplier_id;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplierIdRoot {
	private int status_code;

	public int getCode (){
		return status_code;
	}
	private String items;

	public String getItems (){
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


	public SupplierIdRoot(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		status_code = jsonObject.optInt("status_code");
		message = jsonObject.optString("message");
		status = jsonObject.optBoolean("status");
		// optString turns a missing "items" into an empty string, so toJsonObject writes "items"
		// back unless the input itself was null.
		items = jsonObject.optString("items");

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
