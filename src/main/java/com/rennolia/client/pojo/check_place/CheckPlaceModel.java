/*
 * Maps a place record with the keys _id, arName, city_id and enName to and from a JSONObject,
 * reading and writing the same four keys.
 */
package com.rennolia.client.pojo.check_place;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckPlaceModel {
	private String _id;

	public void setId (String _id){
		this._id = _id;
	}
	public String getId (){
		return _id;
	}
	private String arName;

	public void setArName (String arName){
		this.arName = arName;
	}
	public String getArName (){
		return arName;
	}
	private String city_id;

	public void setCityId (String city_id){
		this.city_id = city_id;
	}
	public String getCityId (){
		return city_id;
	}
	private String enName;

	public void setEnName (String enName){
		this.enName = enName;
	}
	public String getEnName (){
		return enName;
	}


	/**
	 * Missing keys become empty strings through optString, while a null argument returns early and
	 * leaves all four fields null.
	 */
	public CheckPlaceModel(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		_id = jsonObject.optString("_id");
		arName = jsonObject.optString("arName");
		city_id = jsonObject.optString("city_id");
		enName = jsonObject.optString("enName");

	}

	/**
	 * A field that is still null drops its key, since put with a null value removes the mapping; a
	 * JSONException is only printed and the partly filled object is still returned.
	 */
	public JSONObject toJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("_id",_id);
			jsonObject.put("arName",arName);
			jsonObject.put("city_id",city_id);
			jsonObject.put("enName",enName);

		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonObject;

	}

}
