/*
 * Holds one employee record that is read from and written back to an org.json JSONObject. There is
 * one private field per JSON key, with a plain getter and setter for each. The JSONObject
 * constructor fills every field from the key of the same name. The two positional constructors set
 * only the id, name, image, token and, in one form, the phone number. toJsonObject writes the
 * current field values back under the keys the constructor reads, so values changed through
 * setters are what it emits.
 */
package com.rennolia.client.pojo.driver;

import org.json.JSONException;
import org.json.JSONObject;

public class Employee_id {

    private String _id;
    private String address;
    private String email;
    private String fcmToken;
    private String full_name;
    private String image;
    private boolean isAvailable;
    private boolean isBlock;
    private boolean isEnableNotifications;
    private boolean isVerify;
    private double lat;
    private String licenseNo;
    private double lng;
    private String os;
    private String password;
    private String phone_number;
    private String place_id;
    private String supplier_id;
    private String verify_code;

    /**
     * The accessor names drop the underscores that the fields and JSON keys use, so setId and
     * getId map to "_id", setFullName to "full_name", setPhoneNumber to "phone_number" and so on.
     */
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

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFullName(String full_name) {
        this.full_name = full_name;
    }

    public String getFullName() {
        return full_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isIsAvailable() {
        return isAvailable;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public boolean isIsBlock() {
        return isBlock;
    }

    public void setIsEnableNotifications(boolean isEnableNotifications) {
        this.isEnableNotifications = isEnableNotifications;
    }

    public boolean isIsEnableNotifications() {
        return isEnableNotifications;
    }

    public void setIsVerify(boolean isVerify) {
        this.isVerify = isVerify;
    }

    public boolean isIsVerify() {
        return isVerify;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLat() {
        return lat;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLng() {
        return lng;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOs() {
        return os;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPhoneNumber(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    public void setPlaceId(String place_id) {
        this.place_id = place_id;
    }

    public String getPlaceId() {
        return place_id;
    }

    public void setSupplierId(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplierId() {
        return supplier_id;
    }

    public void setVerifyCode(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getVerifyCode() {
        return verify_code;
    }

    /**
     * On null input every field keeps its Java default: null strings, false flags and 0.0
     * coordinates. Missing string keys become empty strings, missing flags become false, and a
     * missing lat or lng becomes 0.
     */
    public Employee_id(JSONObject jsonObject) {
        if (jsonObject == null) return;
        // optString also returns the text form of non-string values, so a numeric "_id" is stored
        // as its decimal string.
        this._id = jsonObject.optString("_id");
        this.address = jsonObject.optString("address");
        this.email = jsonObject.optString("email");
        this.fcmToken = jsonObject.optString("fcmToken");
        this.full_name = jsonObject.optString("full_name");
        this.image = jsonObject.optString("image");
        // optBoolean also accepts the strings "true" and "false" in any case; any other value
        // gives false.
        this.isAvailable = jsonObject.optBoolean("isAvailable");
        this.isBlock = jsonObject.optBoolean("isBlock");
        this.isEnableNotifications = jsonObject.optBoolean("isEnableNotifications");
        this.isVerify = jsonObject.optBoolean("isVerify");
        // lat and lng are 0 when absent or not numeric, so toJsonObject can write them back.
        this.lat = jsonObject.optDouble("lat", 0);
        this.licenseNo = jsonObject.optString("licenseNo");
        this.lng = jsonObject.optDouble("lng", 0);
        this.os = jsonObject.optString("os");
        this.password = jsonObject.optString("password");
        this.phone_number = jsonObject.optString("phone_number");
        this.place_id = jsonObject.optString("place_id");
        this.supplier_id = jsonObject.optString("supplier_id");
        this.verify_code = jsonObject.optString("verify_code");
    }

    /**
     * Builds a partial record from four values, and every other field keeps its Java default.
     * toJsonObject on the result writes the false flags and 0.0 coordinates but leaves out the
     * string keys whose fields are null.
     */
    public Employee_id(String _id, String full_name, String image, String fcmToken) {
        this._id = _id;
        this.full_name = full_name;
        this.image = image;
        this.fcmToken = fcmToken;
    }

    /**
     * Works like the four-argument form but also sets phone_number; address, email, licenseNo and
     * the other strings stay null.
     */
    public Employee_id(String _id, String full_name, String image, String fcmToken,String phone) {
        this._id = _id;
        this.full_name = full_name;
        this.image = image;
        this.fcmToken = fcmToken;
        this.phone_number = phone;
    }

    /**
     * Emits one key per field under the names the JSONObject constructor reads. Its output
     * therefore parses back to the same values, except that string fields that were null come back
     * as empty strings. Those null strings are not written at all, because put with a null value
     * leaves the key out.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_id", this._id);
            jsonObject.put("address", this.address);
            jsonObject.put("email", this.email);
            jsonObject.put("fcmToken", this.fcmToken);
            jsonObject.put("full_name", this.full_name);
            jsonObject.put("image", this.image);
            jsonObject.put("isAvailable", this.isAvailable);
            jsonObject.put("isBlock", this.isBlock);
            jsonObject.put("isEnableNotifications", this.isEnableNotifications);
            jsonObject.put("isVerify", this.isVerify);
            // put throws JSONException for a NaN or infinite double. The catch below then returns
            // an object that holds only the keys written before this line.
            jsonObject.put("lat", this.lat);
            jsonObject.put("licenseNo", this.licenseNo);
            jsonObject.put("lng", this.lng);
            jsonObject.put("os", this.os);
            jsonObject.put("password", this.password);
            jsonObject.put("phone_number", this.phone_number);
            jsonObject.put("place_id", this.place_id);
            jsonObject.put("supplier_id", this.supplier_id);
            jsonObject.put("verify_code", this.verify_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
