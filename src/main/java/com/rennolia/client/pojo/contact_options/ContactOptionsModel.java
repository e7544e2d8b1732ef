/*
 * Maps a contact option to and from a JSONObject under the keys _id, Data and Name, spelled
 * exactly so, capitals included.
 */
package com.rennolia.client.pojo.contact_options;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactOptionsModel {
	private String _id;

	public void setId (String _id){
		this._id = _id;
	}
	public String getId (){
		return _id;
	}
	private String Data;

	public void setData (String Data){
		this.Data = Data;
	}
	public String getData (){
		return Data;
	}
	private String Name;

	public void setName (String Name){
		this.Name = Name;
	}
	public String getName (){
		return Name;
	}


	/**
	 * Missing keys become empty strings, while a null argument leaves every field null.
	 */
	public ContactOptionsModel(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		_id = jsonObject.optString("_id");
		Data = jsonObject.optString("Data");
		Name = jsonObject.optString("Name");

	}

	/**
	 * Null fields are left out, because put with a null value removes the key.
	 */
	public JSONObject toJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("_id",_id);
			jsonObject.put("Data",Data);
			jsonObject.put("Name",Name);

		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonObject;

	}

}
