/*
 * Parses a paged orders response into status code, message, status flag, a Pagination and a list
 * of OrdersModel, and serializes them back with toJsonObject. Each element of "items" becomes one
 * OrdersModel, in array order.
 */
package com.rennolia.client.pojo.orders;

import com.rennolia.client.pojo.pagination.Pagination;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersRoot {
	private int status_code;

	public int getCode (){
		return status_code;
	}
	private ArrayList<OrdersModel> items;

	public ArrayList<OrdersModel> getItems (){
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
	private Pagination pagination;

	public Pagination getPagination (){
		return pagination;
	}


	public OrdersRoot(JSONObject jsonObject){
		if(jsonObject == null)
			return;
		status_code = jsonObject.optInt("status_code");
		message = jsonObject.optString("message");
		status = jsonObject.optBoolean("status");
		// Pagination is created even without a "pagination" key; its constructor then keeps
		// totalPages at 0, so the rebuilt JSON carries {"totalPages":0}.
		pagination = new Pagination(jsonObject.optJSONObject("pagination"));

		JSONArray jsonArray = jsonObject.optJSONArray("items");
		if(jsonArray != null) {
			items = new ArrayList<>();
			for(int i = 0; i < jsonArray.length(); i++){
				items.add(new OrdersModel(jsonArray.optJSONObject(i)));
			}
		}

	}

	public JSONObject toJsonObject(){
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("status_code",status_code);
			jsonObject.put("message",message);
			jsonObject.put("status",status);
			if(pagination != null)
				jsonObject.put("pagination",pagination.toJsonObject());
			// An empty list is left out just like a null one, so an input with "items":[] comes
			// back without the key.
			if(items != null && items.size() > 0){
				JSONArray jsonArray = new JSONArray();
				for(OrdersModel obj : items)
					jsonArray.put(obj.toJsonObject());

				jsonObject.put("items",jsonArray);
			}

		}catch(JSONException e){
			e.printStackTrace();
		}
		return jsonObject;

	}

}
