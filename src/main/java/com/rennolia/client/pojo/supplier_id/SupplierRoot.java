/*
 * Adds nothing of its own: the JSON goes straight to GeneralRoot's constructor.
 */
package com.rennolia.client.pojo.supplier_id;

import com.rennolia.client.pojo.general.GeneralRoot;

import org.json.JSONObject;

public class SupplierRoot extends GeneralRoot {

	public SupplierRoot(JSONObject jsonObject){
		super(jsonObject);
	}

}
