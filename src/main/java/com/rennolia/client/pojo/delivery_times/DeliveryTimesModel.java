/*
 * Parses a delivery schedule of "days" strings and "time" entries, building each entry as a
 * TimesModel, and writes both back, with entries going through TimesModel.toJsonObject.
 */
package com.rennolia.client.pojo.delivery_times;

import com.rennolia.client.pojo.times_dates.TimesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryTimesModel {
	private ArrayList<String> days;

	public void setDays (ArrayList<String> days){
		this.days = days;
	}
	public ArrayList<String> getDays (){
		return days;
	}
	private ArrayList<TimesModel> time;

	public void setTime (ArrayList<TimesModel> time){
		this.time = time;
	}
	public ArrayList<TimesModel> getTime (){
		return time;
	}


	/**
	 * Each list stays null when its key is not an array, and a null argument leaves both null.
	 */
	public DeliveryTimesModel(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		JSONArray jsonArray1 = jsonObject.optJSONArray("days");
		if(jsonArray1 != null) {
			days = new ArrayList<>();
			// optString adds one string per element, so days has the same length as the array.
			for(int i = 0; i < jsonArray1.length(); i++)
				days.add(jsonArray1.optString(i));
		}

		JSONArray jsonArray = jsonObject.optJSONArray("time");
		if(jsonArray != null) {
			time = new ArrayList<>();
			for(int i = 0; i < jsonArray.length(); i++){
				// An element that is not an object reaches TimesModel as null.
				JSONObject obj = jsonArray.optJSONObject(i);
				time.add(new TimesModel(obj));

			}
		}


	}

	public JSONObject toJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try{
			// days is put as the list itself, and a null days removes the key.
			jsonObject.put("days",days);
			// A null or empty time list writes no "time" key.
			if(time != null && time.size() > 0){
				JSONArray jsonArray = new JSONArray();
				for(TimesModel obj : time)
					jsonArray.put(obj.toJsonObject());

				jsonObject.put("time",jsonArray);
			}

		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonObject;

	}

}
