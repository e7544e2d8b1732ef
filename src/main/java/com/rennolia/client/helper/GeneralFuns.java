/*
 * Builds a BasketPricesModel from either an edit-delivery-location result or a coupon result, so
 * either one can feed code that takes basket prices. Each overload copies the same seven price
 * fields into a new model and keeps no state. The compile-time type of the argument picks the
 * overload, and a null argument throws NullPointerException at its first getter.
 */
package com.rennolia.client.helper;

import com.rennolia.client.pojo.basket.BasketPricesModel;
import com.rennolia.client.pojo.coupon.CouponModel;
import com.rennolia.client.pojo.edit_delivery_location.EditDeliveryLocationBasketModel;

public class GeneralFuns {

    public static BasketPricesModel convertToBasketPricesModel(EditDeliveryLocationBasketModel editDeliveryLocationModel){

        BasketPricesModel model = new BasketPricesModel();

        model.setDeliveryCost(editDeliveryLocationModel.getDeliveryCost());
        model.setExpressCost(editDeliveryLocationModel.getExpressCost());
        model.setTotalPrice(editDeliveryLocationModel.getTotalPrice());
        model.setTotalDiscount(editDeliveryLocationModel.getTotalDiscount());
        model.setTax(editDeliveryLocationModel.getTax());
        model.setFinalTotal(editDeliveryLocationModel.getFinalTotal());
        model.setFinal_express_total(editDeliveryLocationModel.getFinal_express_total());

        return model;
    }

    /**
     * Copies the same fields in the same order as the overload above; a price field added to
     * BasketPricesModel needs copying in both.
     */
    public static BasketPricesModel convertToBasketPricesModel(CouponModel couponModel){

        BasketPricesModel model = new BasketPricesModel();

        model.setDeliveryCost(couponModel.getDeliveryCost());
        model.setExpressCost(couponModel.getExpressCost());
        model.setTotalPrice(couponModel.getTotalPrice());
        model.setTotalDiscount(couponModel.getTotalDiscount());
        model.setTax(couponModel.getTax());
        model.setFinalTotal(couponModel.getFinalTotal());
        model.setFinal_express_total(couponModel.getFinal_express_total());

        return model;
    }
}
