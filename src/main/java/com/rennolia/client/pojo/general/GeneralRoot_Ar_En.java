/*
 * Same parsing as GeneralRoot; the subclass adds no fields or methods.
 */
package com.rennolia.client.pojo.general;

import org.json.JSONObject;

public class GeneralRoot_Ar_En extends GeneralRoot {

	public GeneralRoot_Ar_En(JSONObject jsonObject){
		super(jsonObject);
	}

}
