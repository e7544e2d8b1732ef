/*
 * Parses a response envelope of status_code, message, status and an "items" array, turning each
 * array element into a ConstantsModel. It rebuilds the same shape by calling each item's
 * toJsonObject.
 */
package com.rennolia.client.pojo.constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstantsRoot {
	private int status_code;

	public void setCode (int status_code){
		this.status_code = status_code;
	}
	public int getCode (){
		return status_code;
	}
	private ArrayList<ConstantsModel> items;

	public void setItems (ArrayList<ConstantsModel> items){
		this.items = items;
	}
	public ArrayList<ConstantsModel> getItems (){
		return items;
	}
	private String message;

	public void setMessage (String message){
		this.message = message;
	}
	public String getMessage (){
		return message;
	}
	private boolean status;

	public void setStatus (boolean status){
		this.status = status;
	}
	public boolean isStatus (){
		return status;
	}


	/**
	 * Missing keys read as 0, an empty string and false, and items stays null unless "items" is an
	 * array.
	 */
	public ConstantsRoot(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		status_code = jsonObject.optInt("status_code");
		message = jsonObject.optString("message");
		status = jsonObject.optBoolean("status");

		JSONArray jsonArray = jsonObject.optJSONArray("items");
		if(jsonArray != null) {
			items = new ArrayList<>();
			for(int i = 0; i < jsonArray.length(); i++){
				// optJSONObject gives null for an element that is not an object, and that null is
				// still passed on, so items keeps one entry per array element.
				JSONObject obj = jsonArray.optJSONObject(i);
				items.add(new ConstantsModel(obj));

			}
		}


	}

	public JSONObject toJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("status_code",status_code);
			jsonObject.put("message",message);
			jsonObject.put("status",status);
			// A null or empty list writes no "items" key at all, so parsing {"items":[]} and
			// writing it back drops the key.
			if(items != null && items.size() > 0){
				JSONArray jsonArray = new JSONArray();
				for(ConstantsModel obj : items)
					jsonArray.put(obj.toJsonObject());

				jsonObject.put("items",jsonArray);
			}

		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonObject;

	}

}
