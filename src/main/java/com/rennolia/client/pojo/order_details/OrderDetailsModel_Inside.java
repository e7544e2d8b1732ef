/*
 * One order entry with its client, supplier, location, payment, status, totals, an embedded
 * employee and a product list, converted to and from JSON. The constructor reads every scalar with
 * an opt call, wraps the employee_id object in an Employee_id, and turns the products array into
 * BasketProductProduct instances. toJsonObject writes the same keys back and delegates to those
 * two types for the nested parts. The parent order model creates these entries from its items
 * array and serializes them through toJsonObject.
 */
package com.rennolia.client.pojo.order_details;

import com.rennolia.client.pojo.basket.BasketProductProduct;
import com.rennolia.client.pojo.driver.Employee_id;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsModel_Inside {

    /**
     * Stays null when the source has no products array; it becomes a list only through parsing or
     * the setter.
     */
    private ArrayList<BasketProductProduct> products;
    private String _id;
    private String address;
    private String client_id;
    private String client_image;
    private String client_name;
    private String client_phone_number;
    private String details;
    private String dt_date;
    private String dt_time;
    private String email;
    private String image;
    private double lat;
    private double lng;
    private String name;
    /**
     * The capitalized names Order_no, PaymentType, StatusId, OrderType and Total match the JSON
     * keys character for character. Keys are case-sensitive, so renaming one in the parse or write
     * code breaks the mapping.
     */
    private String Order_no;
    private int PaymentType;
    /**
     * rate is a numeric value kept apart from the isRate flag below; the two are parsed and
     * written independently.
     */
    private double rate;
    private int StatusId;
    private int OrderType;
    private String supplier_id;
    private double Total;
    private boolean isRate;
    private boolean isExpress;
    /**
     * Null only when the source object was null or a setter cleared it; parsing a non-null object
     * always creates one.
     */
    private Employee_id employee_id;

    public void setId(String _id) {
        this._id = _id;
    }



    public String getId() {
        return _id;
    }

    public void setAddress(String address) {
        this.address = address;
    }



    public String getAddress() {
        return address;
    }

    public void setClientId(String client_id) {
        this.client_id = client_id;
    }



    public String getClientId() {
        return client_id;
    }

    public void setClientImage(String client_image) {
        this.client_image = client_image;
    }



    public String getClientImage() {
        return client_image;
    }

    public void setClientName(String client_name) {
        this.client_name = client_name;
    }



    public String getClientName() {
        return client_name;
    }

    public void setClientPhoneNumber(String client_phone_number) {
        this.client_phone_number = client_phone_number;
    }



    public String getClientPhoneNumber() {
        return client_phone_number;
    }

    public void setDetails(String details) {
        this.details = details;
    }



    public String getDetails() {
        return details;
    }

    public void setDtDate(String dt_date) {
        this.dt_date = dt_date;
    }



    public String getDtDate() {
        return dt_date;
    }

    public void setDtTime(String dt_time) {
        this.dt_time = dt_time;
    }



    public String getDtTime() {
        return dt_time;
    }

    public void setEmail(String email) {
        this.email = email;
    }



    public String getEmail() {
        return email;
    }

    public void setImage(String image) {
        this.image = image;
    }



    public String getImage() {
        return image;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }



    public double getLat() {
        return lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }



    public double getLng() {
        return lng;
    }

    public void setName(String name) {
        this.name = name;
    }



    public String getName() {
        return name;
    }

    public void setOrderNo(String Order_no) {
        this.Order_no = Order_no;
    }



    public String getOrderNo() {
        return Order_no;
    }

    public void setPaymentType(int PaymentType) {
        this.PaymentType = PaymentType;
    }



    public int getPaymentType() {
        return PaymentType;
    }

    public void setProducts(ArrayList<BasketProductProduct> products) {
        this.products = products;
    }



    public ArrayList<BasketProductProduct> getProducts() {
        return products;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }



    public double getRate() {
        return rate;
    }

    public void setStatusId(int StatusId) {
        this.StatusId =  StatusId;
    }



    public int getStatusId() {
        return StatusId;
    }

    public void setSupplierId(String supplier_id) {
        this.supplier_id = supplier_id;
    }



    public String getSupplierId() {
        return supplier_id;
    }

    public void setTotal(double Total) {
        this.Total =  Total;
    }



    public double getTotal() {
        return Total;
    }

    public Employee_id getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(Employee_id employee_id) {
        this.employee_id = employee_id;
    }

    public int getOrderType() {
        return OrderType;
    }

    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public boolean getIsRate() {
        return isRate;
    }

    public void setIsRate(boolean isRate) {
        this.isRate = isRate;
    }

    public boolean isExpress() {
        return isExpress;
    }

    public void setExpress(boolean express) {
        isExpress = express;
    }


    /**
     * A null object returns before any assignment, so the strings, products and employee_id stay
     * null and the numbers and flags keep their defaults.
     */
    public OrderDetailsModel_Inside(JSONObject jsonObject){
        if(jsonObject == null)
        {
            return;
        }
        // A missing string key reads as an empty string, so none of these string fields is null
        // after parsing a non-null object.
        _id = jsonObject.optString("_id");
        address = jsonObject.optString("address");
        client_id = jsonObject.optString("client_id");
        client_image = jsonObject.optString("client_image");
        client_name = jsonObject.optString("client_name");
        client_phone_number = jsonObject.optString("client_phone_number");
        details = jsonObject.optString("details");
        dt_date = jsonObject.optString("dt_date");
        dt_time = jsonObject.optString("dt_time");
        email = jsonObject.optString("email");
        image = jsonObject.optString("image");
        // lat, lng, rate, Total, PaymentType, StatusId and OrderType fall back to 0 when absent.
        lat = jsonObject.optDouble("lat", 0);
        lng = jsonObject.optDouble("lng", 0);
        name = jsonObject.optString("name");
        Order_no = jsonObject.optString("Order_no");
        // PaymentType, StatusId and OrderType are kept as raw ints; this class attaches no meaning
        // to them.
        PaymentType = jsonObject.optInt("PaymentType");
        rate = jsonObject.optDouble("rate", 0);
        StatusId = jsonObject.optInt("StatusId");
        OrderType = jsonObject.optInt("OrderType");
        supplier_id = jsonObject.optString("supplier_id");
        Total = jsonObject.optDouble("Total", 0);
        // Both flags read as false when they are missing.
        isRate = jsonObject.optBoolean("isRate");
        isExpress = jsonObject.optBoolean("isExpress");
        // The Employee_id constructor receives null when the key is missing or does not hold an
        // object, and an instance is created either way.
        employee_id = new Employee_id(jsonObject.optJSONObject("employee_id"));

        // Works like the parent's items: a missing array leaves products null, and a non-object
        // element is passed on as null rather than skipped. This keeps one product per array slot.
        JSONArray arr =  jsonObject.optJSONArray("products");
        if(arr != null){
            products = new ArrayList<>();
            for (int i = 0;i<arr.length();i++){
                JSONObject object = arr.optJSONObject(i);
                products.add(new BasketProductProduct(object));
            }
        }
    }

    /**
     * Output uses exactly the keys the constructor reads.
     */
    public JSONObject toJsonObject()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_id",_id);
            jsonObject.put("address",address);
            jsonObject.put("client_id",client_id);
            jsonObject.put("client_image",client_image);
            jsonObject.put("client_name",client_name);
            jsonObject.put("client_phone_number",client_phone_number);
            jsonObject.put("details",details);
            jsonObject.put("dt_date",dt_date);
            jsonObject.put("dt_time",dt_time);
            jsonObject.put("email",email);
            jsonObject.put("image",image);
            // The doubles lat, lng, rate and Total throw here if they are NaN or infinite, which
            // ends the object early through the catch.
            jsonObject.put("lat",lat);
            jsonObject.put("lng",lng);
            jsonObject.put("name",name);
            jsonObject.put("Order_no",Order_no);
            jsonObject.put("PaymentType",PaymentType);
            jsonObject.put("rate",rate);
            jsonObject.put("StatusId",StatusId);
            jsonObject.put("OrderType",OrderType);
            jsonObject.put("supplier_id",supplier_id);
            jsonObject.put("Total",Total);
            jsonObject.put("isRate",isRate);
            jsonObject.put("isExpress",isExpress);
            // A null employee is passed as a null value, which removes the key rather than storing
            // JSON null.
            jsonObject.put("employee_id",employee_id == null ? null : employee_id.toJsonObject());
            // Products are written only when the list is non-empty, so an empty products array
            // read in is dropped on the way out.
            if (products != null && products.size() > 0){
                JSONArray arr = new JSONArray();
                for (BasketProductProduct data: products)
                    arr.put(data.toJsonObject());
                jsonObject.put("products",arr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
