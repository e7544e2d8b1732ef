/*
 * Holds one product as the JSON delivers it: id, category, text, image, new/replacement/deleted
 * flags, prices for new and replacement with their discounted values, rate and sort order. It is
 * built from a JSONObject and written back by toJsonObject. It also carries fields that never
 * touch JSON: a selection flag, a local quantity and a local total price. Equality and hashing use
 * only _id, so collections treat two copies of the same product as one item even when their prices
 * or local quantities differ.
 */
package com.rennolia.client.pojo.home;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductModel {

    /**
     * Selection state kept only in memory; neither the constructor nor toJsonObject touches it.
     */
    private boolean selectedItem = false;

    private String _id;
    private Category_Id category_id;
    private String description;
    private String favorite_id;
    private String image;
    private boolean isNewProduct;
    private boolean isReplacement;
    private boolean isDeleted;
    private String name;
    private double price_for_new;
    private double price_for_replacment;
    private double discountPrice;
    private double discountPriceReplacment;
    private double rate;
    private int sort;

    // Local values, not read from or written to JSON
    private int qtyLocal;
    /**
     * Holds only what setTotalPriceLocal stores; nothing in this class derives it from qtyLocal
     * and a price.
     */
    private double totalPriceLocal;

    public boolean isSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(boolean selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setId(String _id){
        this._id = _id;
    }
    public String getId(){
        return this._id;
    }
    public void setCategoryId(Category_Id category_id){
        this.category_id = category_id;
    }
    public Category_Id getCategoryId(){
        return this.category_id;
    }
    public void setDescription(String description){
        this.description = description;
    }
    public String getDescription(){
        return this.description;
    }
    public void setFavoriteId(String favorite_id){
        this.favorite_id = favorite_id;
    }
    public String getFavoriteId(){
        return this.favorite_id;
    }
    public void setImage(String image){
        this.image = image;
    }
    public String getImage(){
        return this.image;
    }
    public void setIsNewProduct(boolean isNewProduct){
        this.isNewProduct = isNewProduct;
    }
    public boolean isIsNewProduct(){
        return this.isNewProduct;
    }
    public void setIsReplacement(boolean isReplacement){
        this.isReplacement = isReplacement;
    }
    public boolean isIsReplacement(){
        return this.isReplacement;
    }
    public void setName(String name){
        this.name = name;
    }
    public String getName(){
        return this.name;
    }
    public void setPriceForNew(double price_for_new){
        this.price_for_new = price_for_new;
    }
    public double getPriceForNew(){
        return this.price_for_new;
    }
    public void setPriceForReplacment(double price_for_replacment){
        this.price_for_replacment = price_for_replacment;
    }
    public double getPriceForReplacment(){
        return this.price_for_replacment;
    }
    public void setRate(double rate){
        this.rate = rate;
    }
    public double getRate(){
        return this.rate;
    }
    public void setSort(int sort){
        this.sort = sort;
    }
    public int getSort(){
        return this.sort;
    }
    public double getTotalPriceLocal() {
        return totalPriceLocal;
    }
    public void setTotalPriceLocal(double totalPriceLocal) {
        this.totalPriceLocal = totalPriceLocal;
    }
    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getDiscountPriceReplacment() {
        return discountPriceReplacment;
    }

    public void setDiscountPriceReplacment(double discountPriceReplacment) {
        this.discountPriceReplacment = discountPriceReplacment;
    }

    public int getQtyLocal() {
        return qtyLocal;
    }

    public void setQtyLocal(int qtyLocal) {
        this.qtyLocal = qtyLocal;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Absent numeric keys read as 0 and absent flags as false.
     */
    public ProductModel(JSONObject jsonObject){
        if (jsonObject == null) return;
        this._id = jsonObject.optString("_id");
        // category_id is built even when the key is missing, from a null JSONObject, so after any
        // non-null input it is non-null.
        this.category_id = new Category_Id(jsonObject.optJSONObject("category_id"));
        this.description = jsonObject.optString("description");
        this.favorite_id = jsonObject.optString("favorite_id");
        this.image = jsonObject.optString("image");
        this.isNewProduct = jsonObject.optBoolean("isNewProduct");
        this.isReplacement = jsonObject.optBoolean("isReplacement");
        this.isDeleted = jsonObject.optBoolean("isDeleted");
        this.name = jsonObject.optString("name");
        // The 0 default also covers values that cannot be read as a number, so "price_for_new":
        // "abc" reads as 0.
        this.price_for_new = jsonObject.optDouble("price_for_new", 0);
        this.price_for_replacment = jsonObject.optDouble("price_for_replacment", 0);
        this.discountPrice = jsonObject.optDouble("discountPrice", 0);
        this.discountPriceReplacment = jsonObject.optDouble("discountPriceReplacment", 0);
        this.rate = jsonObject.optDouble("rate", 0);
        // optInt truncates fractions, so a sort of 3.7 reads as 3.
        this.sort = jsonObject.optInt("sort");
    }

    /**
     * Keys are written in this order. After null input category_id is null and is left out.
     */
    public JSONObject toJsonObject(){
        JSONObject obj = new JSONObject();
        try {
            obj.put("_id", this._id);
            obj.put("category_id", this.category_id == null ? null : this.category_id.toJsonObject());
            obj.put("description", this.description);
            obj.put("favorite_id", this.favorite_id);
            obj.put("image", this.image);
            obj.put("isNewProduct", this.isNewProduct);
            obj.put("isReplacement", this.isReplacement);
            obj.put("isDeleted", this.isDeleted);
            obj.put("name", this.name);
            // A NaN or infinite price makes put throw. The catch below prints the exception and
            // returns only the keys already added.
            obj.put("price_for_new", this.price_for_new);
            obj.put("price_for_replacment", this.price_for_replacment);
            obj.put("discountPrice", this.discountPrice);
            obj.put("discountPriceReplacment", this.discountPriceReplacment);
            obj.put("rate", this.rate);
            obj.put("sort", this.sort);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Only _id is compared. Two products with _id "p1" but prices 10 and 12 are equal, so contains
     * or remove on a list of products matches on the id alone. Products built from null input all
     * have a null _id and so are equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductModel)) return false;
        ProductModel that = (ProductModel) o;
        return Objects.equals(this._id, that._id);
    }

    /**
     * Hashes the same single field that equals compares, so equal products always share a hash
     * code.
     */
    @Override
    public int hashCode() {
        return Objects.hash(_id);
    }
}
