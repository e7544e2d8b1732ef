/*
 * Reads one entry with _id, code, name and value strings from JSON and writes the same four keys
 * back.
 */
package com.rennolia.client.pojo.constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One named setting, e.g. code "EXPRESS_TIME_START" with an "HH:mm" value.
 */
public class ConstantsModel {
	/**
	 * _id has no getter; it only travels from the constructor to toJsonObject.
	 */
	private String _id;
	private String code;

	public String getCode (){
		return code;
	}
	private String name;

	public String getName (){
		return name;
	}
	private String value;

	public String getValue (){
		return value;
	}


	public ConstantsModel(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		_id = jsonObject.optString("_id");
		code = jsonObject.optString("code");
		name = jsonObject.optString("name");
		// Each missing key reads as an empty string rather than null.
		value = jsonObject.optString("value");

	}

	public JSONObject toJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("_id",_id);
			jsonObject.put("code",code);
			jsonObject.put("name",name);
			jsonObject.put("value",value);

		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonObject;

	}

}
