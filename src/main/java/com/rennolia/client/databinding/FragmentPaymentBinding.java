/*
 * Declares the abstract binding for fragment_payment, exposing eighteen views as final fields set
 * once by the constructor: three payment buttons with three matching check images, a coupon panel
 * with its text field and check button, price and tax text views with the discount and tax rows,
 * and the back and continue buttons. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal and the bind overloads wrap an already inflated root; the forms
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

/**
 * Holds the payment choices, coupon row and price summary of fragment_payment.
 */
public abstract class FragmentPaymentBinding extends ViewDataBinding {

  public final ImageButton backBtn;

  public final ImageButton cashPaymentBtn;

  public final ImageView checkCash;

  public final Button checkCouponBtn;

  public final ImageView checkOnline;

  public final ImageView checkPoint;

  public final LinearLayout contentCoupon;

  public final Button continueBtn;

  public final EditText couponEt;

  public final TextView deliveryCostTv;

  public final TextView finalTotalTv;

  public final LinearLayout linearDiscount;

  public final LinearLayout linearTax;

  public final ImageButton onlinePaymentBtn;

  public final ImageButton pointsPaymentBtn;

  public final TextView taxTv;

  public final TextView totalDiscountTv;

  public final TextView totalPriceTv;

  /**
   * Eighteen view parameters follow the local field count, in name order; the subclass passes each
   * one from its mapped slot, so the order here and the casts there must agree, or a view lands in
   * the wrong field or, where the types differ, the cast throws.
   */
  protected FragmentPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backBtn, ImageButton cashPaymentBtn, ImageView checkCash, Button checkCouponBtn,
      ImageView checkOnline, ImageView checkPoint, LinearLayout contentCoupon, Button continueBtn,
      EditText couponEt, TextView deliveryCostTv, TextView finalTotalTv,
      LinearLayout linearDiscount, LinearLayout linearTax, ImageButton onlinePaymentBtn,
      ImageButton pointsPaymentBtn, TextView taxTv, TextView totalDiscountTv,
      TextView totalPriceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.cashPaymentBtn = cashPaymentBtn;
    this.checkCash = checkCash;
    this.checkCouponBtn = checkCouponBtn;
    this.checkOnline = checkOnline;
    this.checkPoint = checkPoint;
    this.contentCoupon = contentCoupon;
    this.continueBtn = continueBtn;
    this.couponEt = couponEt;
    this.deliveryCostTv = deliveryCostTv;
    this.finalTotalTv = finalTotalTv;
    this.linearDiscount = linearDiscount;
    this.linearTax = linearTax;
    this.onlinePaymentBtn = onlinePaymentBtn;
    this.pointsPaymentBtn = pointsPaymentBtn;
    this.taxTv = taxTv;
    this.totalDiscountTv = totalDiscountTv;
    this.totalPriceTv = totalPriceTv;
  }

  public static FragmentPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentPaymentBinding>inflateInternal(inflater, R.layout.fragment_payment, root, attachToRoot, component);
  }

  public static FragmentPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing a null parent and attachToRoot false inflates the layout detached; the caller adds
    // the returned root to a container.
    return ViewDataBinding.<FragmentPaymentBinding>inflateInternal(inflater, R.layout.fragment_payment, null, false, component);
  }

  public static FragmentPaymentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentBinding bind(View view, Object component) {
    // The view must be the root of fragment_payment.
    return (FragmentPaymentBinding)bind(component, view, R.layout.fragment_payment);
  }
}
