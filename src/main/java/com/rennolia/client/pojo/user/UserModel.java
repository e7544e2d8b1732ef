/*
 * Carries a user's account record: profile text, three flags, coordinates, a wallet balance,
 * counts of favorites and orders, and credential and token strings. The JSONObject constructor
 * reads all twenty keys with org.json's opt readers, and toJsonObject writes the same twenty keys
 * back. Together they round-trip every non-null value. The setters let callers change any field in
 * between, and none of them checks its input. Every field, including password, token and
 * verify_code, goes into toJsonObject's output.
 */
package com.rennolia.client.pojo.user;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModel {
    /**
     * Each field name is also its JSON key, such as full_name mapping to "full_name", while the
     * accessors use camel case (getFullName). Changing a key means editing both the constructor
     * and toJsonObject.
     */
    private String _id;
    private String address;
    private String createAt;
    private String email;
    private String fcmToken;
    private String full_name;
    private String image;
    /**
     * Boolean getters take the form isIs plus the field name, for example isIsBlock().
     */
    private boolean isBlock;
    private boolean isEnableNotifications;
    private boolean isVerify;
    private double lat;
    private double lng;
    private String os;
    private String password;
    private String phone_number;
    private String token;
    private String verify_code;
    private double wallet;
    /**
     * favorite and orders are read with optInt, so a missing or non-numeric value reads as 0 and a
     * fractional number such as 3.7 is truncated to 3.
     */
    private int favorite;
    private int orders;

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

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCreateAt() {
        return createAt;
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

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setVerifyCode(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getVerifyCode() {
        return verify_code;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public double getWallet() {
        return wallet;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    /**
     * A null object leaves all fields at Java defaults, so lat, lng and wallet are 0.0. Absent
     * keys instead give empty strings, false, and 0 for favorite, orders and the three doubles.
     */
    public UserModel(JSONObject jsonObject)
    {
        if(jsonObject==null)
            return;
        _id=jsonObject.optString("_id");
        address=jsonObject.optString("address");
        createAt=jsonObject.optString("createAt");
        email=jsonObject.optString("email");
        fcmToken=jsonObject.optString("fcmToken");
        full_name=jsonObject.optString("full_name");
        image=jsonObject.optString("image");
        // optBoolean accepts real booleans and the strings "true" or "false" in any case. Anything
        // else, such as the number 1, gives false.
        isBlock=jsonObject.optBoolean("isBlock");
        isEnableNotifications=jsonObject.optBoolean("isEnableNotifications");
        isVerify=jsonObject.optBoolean("isVerify");
        lat=jsonObject.optDouble("lat", 0);
        lng=jsonObject.optDouble("lng", 0);
        os=jsonObject.optString("os");
        // optString turns non-string values into text, so a numeric verify_code such as 1234 is
        // stored as "1234".
        password=jsonObject.optString("password");
        phone_number=jsonObject.optString("phone_number");
        token=jsonObject.optString("token");
        verify_code=jsonObject.optString("verify_code");
        wallet=jsonObject.optDouble("wallet", 0);
        favorite=jsonObject.optInt("favorite");
        orders=jsonObject.optInt("orders");
    }

    public JSONObject toJsonObject()
    {
        JSONObject jsonObject=new JSONObject();
        try {
            // put removes a key whose value is null. A model from the null-object constructor
            // therefore serializes to only its eight boolean and number keys.
            jsonObject.put("_id",_id);
            jsonObject.put("address",address);
            jsonObject.put("createAt",createAt);
            jsonObject.put("email",email);
            jsonObject.put("fcmToken",fcmToken);
            jsonObject.put("full_name",full_name);
            jsonObject.put("image",image);
            jsonObject.put("isBlock",isBlock);
            jsonObject.put("isEnableNotifications",isEnableNotifications);
            jsonObject.put("isVerify",isVerify);
            // A NaN or infinite lat, lng or wallet makes put throw. The catch then returns what
            // was written so far, so a NaN lat drops lat and every key after it, from lng through
            // favorite.
            jsonObject.put("lat",lat);
            jsonObject.put("lng",lng);
            jsonObject.put("os",os);
            jsonObject.put("password",password);
            jsonObject.put("phone_number",phone_number);
            jsonObject.put("token",token);
            jsonObject.put("verify_code",verify_code);
            jsonObject.put("wallet",wallet);
            jsonObject.put("orders",orders);
            jsonObject.put("favorite",favorite);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
