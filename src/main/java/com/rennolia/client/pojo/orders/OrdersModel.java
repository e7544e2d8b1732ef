/*
 * Converts one order between a JSON object and typed fields. The JSONObject constructor reads each
 * key with org.json's opt readers, so missing or mistyped values fall back to defaults instead of
 * throwing. The nested "supplier_id" object is handed to SupplierId to parse. toJsonObject writes
 * the same ten keys back and gets the nested object from SupplierId.toJsonObject. The setters can
 * change any field between reading and writing, and none of them checks its input.
 */
package com.rennolia.client.pojo.orders;

import org.json.JSONException;
import org.json.JSONObject;

public class OrdersModel {
    private String _id;
    private String address;
    private String dt_date;
    private String dt_time;
    private String Order_no;
    private int OrderType;
    private int StatusId;
    /**
     * Parsed by SupplierId, a separate type from the SupplierModel class in the supplier_id
     * package.
     */
    private SupplierId supplier_id;
    private double Total;
    private boolean isExpress;
    
    public void setId(String _id)
    {
        this._id=_id;
    }
    public String getId()
    {
        return _id;
    }
    
    public void setAddress(String address)
    {
        this.address=address;
    }
    public String getAddress()
    {
        return address;
    }
    
    public void setDtDate(String dt_date)
    {
        this.dt_date=dt_date;
    }
    public String getDtDate()
    {
        return dt_date;
    }
    
    public void setDtTime(String dt_time)
    {
        this.dt_time=dt_time;
    }
    public String getDtTime()
    {
        return dt_time;
    }
    
    public void setOrderNo(String Order_no)
    {
        this.Order_no=Order_no;
    }
    public String getOrderNo()
    {
        return Order_no;
    }
    
    public void setOrderType(int OrderType)
    {
        this.OrderType=OrderType;
    }
    public int getOrderType()
    {
        return OrderType;
    }
    
    public void setStatusId(int StatusId)
    {
        this.StatusId=StatusId;
    }
    public int getStatusId()
    {
        return StatusId;
    }
    
    public void setSupplierId(SupplierId supplier_id)
    {
        this.supplier_id=supplier_id;
    }
    public SupplierId getSupplierId()
    {
        return supplier_id;
    }
    
    public void setTotal(double Total)
    {
        this.Total=Total;
    }
    public double getTotal()
    {
        return Total;
    }

    public boolean isExpress() {
        return isExpress;
    }

    public void setExpress(boolean express) {
        isExpress = express;
    }

    /**
     * A null object leaves every field at its Java default: null strings, zero numbers, false and
     * a null supplier_id. Absent keys instead give empty strings, 0 and false.
     */
    public OrdersModel(JSONObject jsonObject)
    {
        if(jsonObject==null)
            return;
        _id=jsonObject.optString("_id");
        address=jsonObject.optString("address");
        dt_date=jsonObject.optString("dt_date");
        dt_time=jsonObject.optString("dt_time");
        Order_no=jsonObject.optString("Order_no");
        // optInt turns a numeric string such as "2" into 2 and gives 0 for an absent or unparsable
        // value, so a stored 0 looks the same as a missing key.
        OrderType=jsonObject.optInt("OrderType");
        StatusId=jsonObject.optInt("StatusId");
        isExpress=jsonObject.optBoolean("isExpress");
        // This runs even when the key is absent, so SupplierId may receive null. With a non-null
        // input, supplier_id is therefore never null; it is null only after the null-object path
        // or setSupplierId(null).
        supplier_id = new SupplierId(jsonObject.optJSONObject("supplier_id"));
        Total=jsonObject.optDouble("Total", 0);
    }
    
    public JSONObject toJsonObject()
    {
        JSONObject jsonObject=new JSONObject();
        try {
            // put drops a key whose value is null, so any string field left null is omitted from
            // the output rather than written as JSON null.
            jsonObject.put("_id",_id);
            jsonObject.put("address",address);
            jsonObject.put("dt_date",dt_date);
            jsonObject.put("dt_time",dt_time);
            jsonObject.put("Order_no",Order_no);
            jsonObject.put("OrderType",OrderType);
            jsonObject.put("StatusId",StatusId);
            // After the null-object constructor supplier_id is null and the key is left out.
            jsonObject.put("supplier_id",supplier_id == null ? null : supplier_id.toJsonObject());
            // put throws JSONException for a NaN or infinite Total. The catch prints the error and
            // returns the object built so far, so Total and isExpress are missing while the
            // earlier keys remain.
            jsonObject.put("Total",Total);
            jsonObject.put("isExpress",isExpress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    
}
