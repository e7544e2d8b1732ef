/*
 * Reads a response that carries a guest_token string beside status_code, message and status, and
 * writes all four back; getGuestToken returns that token.
 */
package com.rennolia.client.pojo.guest;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestRoot {
	private int status_code;

	public int getCode (){
		return status_code;
	}
	private String guest_token;

	public String getGuestToken (){
		return guest_token;
	}
	private String message;

	public String getMessage (){
		return message;
	}
	private boolean status;

	public boolean isStatus (){
		return status;
	}


	public GuestRoot(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		status_code = jsonObject.optInt("status_code");
		message = jsonObject.optString("message");
		status = jsonObject.optBoolean("status");
		// A missing "guest_token" reads as an empty string, not null, so a response without a
		// token gives "" from getGuestToken.
		guest_token = jsonObject.optString("guest_token");

	}

	public JSONObject toJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("status_code",status_code);
			jsonObject.put("message",message);
			jsonObject.put("status",status);
			jsonObject.put("guest_token",guest_token);

		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonObject;

	}

}
