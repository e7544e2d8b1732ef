/*
 * Defines the typed view holder for the fragment_order_create_basket layout, so callers reach each
 * of its 32 views as a final field instead of calling findViewById. Callers get an instance from
 * inflate or bind. Both hand the layout id to ViewDataBinding, which creates the concrete
 * subclass, and that subclass passes every view into the protected constructor. The binding stores
 * no data values. Screen logic reads and writes the views directly through these fields after
 * inflation.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

public abstract class FragmentOrderCreateBasketBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton basketBtn;

  @NonNull
  public final ImageButton cashPaymentBtn;

  @NonNull
  public final ImageView checkCash;

  @NonNull
  public final Button checkCouponBtn;

  @NonNull
  public final ImageView checkOnline;

  @NonNull
  public final ImageView checkPoint;

  @NonNull
  public final LinearLayout contentCoupon;

  /**
   * Of the fields here, couponEt alone is typed EditText, so it is the only view this binding
   * exposes for text entry.
   */
  @NonNull
  public final EditText couponEt;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView deliveryAddressBtn;

  @NonNull
  public final TextView deliveryCostTv;

  @NonNull
  public final ImageView deliveryDateBtn;

  @NonNull
  public final ImageView deliveryTimeBtn;

  @NonNull
  public final TextView endExpressDeliveryTv;

  @NonNull
  public final TextView finalTotalTv;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout linearDelivery;

  @NonNull
  public final LinearLayout linearDiscount;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final LinearLayout linearTax;

  @NonNull
  public final ImageButton onlinePaymentBtn;

  @NonNull
  public final Button orderNowBtn;

  @NonNull
  public final ImageButton pointsPaymentBtn;

  @NonNull
  public final TextView startExpressDeliveryTv;

  /**
   * Typed as android.widget.Switch, so the view with this id in the layout must be a Switch or a
   * subclass of it. Any other class makes the subclass cast fail with a ClassCastException when it
   * is constructed.
   */
  @NonNull
  public final Switch switchExpressDelivery;

  @NonNull
  public final TextView taxTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView totalDiscountTv;

  @NonNull
  public final TextView totalPriceTv;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout. Many parameters share a type, so swapping two TextViews still compiles but wires the
   * wrong view to the field.
   */
  protected FragmentOrderCreateBasketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addressTv, ImageButton backBtn, ImageButton basketBtn,
      ImageButton cashPaymentBtn, ImageView checkCash, Button checkCouponBtn, ImageView checkOnline,
      ImageView checkPoint, LinearLayout contentCoupon, EditText couponEt, TextView dateTv,
      ImageView deliveryAddressBtn, TextView deliveryCostTv, ImageView deliveryDateBtn,
      ImageView deliveryTimeBtn, TextView endExpressDeliveryTv, TextView finalTotalTv,
      LinearLayout layoutDate, LinearLayout layoutTime, LinearLayout linearDelivery,
      LinearLayout linearDiscount, LinearLayout linearHeader, LinearLayout linearTax,
      ImageButton onlinePaymentBtn, Button orderNowBtn, ImageButton pointsPaymentBtn,
      TextView startExpressDeliveryTv, Switch switchExpressDelivery, TextView taxTv, TextView timeTv,
      TextView totalDiscountTv, TextView totalPriceTv) {
    // The base class stores the component, the root view and the observable field count. The view
    // fields are assigned only after that call returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.backBtn = backBtn;
    this.basketBtn = basketBtn;
    this.cashPaymentBtn = cashPaymentBtn;
    this.checkCash = checkCash;
    this.checkCouponBtn = checkCouponBtn;
    this.checkOnline = checkOnline;
    this.checkPoint = checkPoint;
    this.contentCoupon = contentCoupon;
    this.couponEt = couponEt;
    this.dateTv = dateTv;
    this.deliveryAddressBtn = deliveryAddressBtn;
    this.deliveryCostTv = deliveryCostTv;
    this.deliveryDateBtn = deliveryDateBtn;
    this.deliveryTimeBtn = deliveryTimeBtn;
    this.endExpressDeliveryTv = endExpressDeliveryTv;
    this.finalTotalTv = finalTotalTv;
    this.layoutDate = layoutDate;
    this.layoutTime = layoutTime;
    this.linearDelivery = linearDelivery;
    this.linearDiscount = linearDiscount;
    this.linearHeader = linearHeader;
    this.linearTax = linearTax;
    this.onlinePaymentBtn = onlinePaymentBtn;
    this.orderNowBtn = orderNowBtn;
    this.pointsPaymentBtn = pointsPaymentBtn;
    this.startExpressDeliveryTv = startExpressDeliveryTv;
    this.switchExpressDelivery = switchExpressDelivery;
    this.taxTv = taxTv;
    this.timeTv = timeTv;
    this.totalDiscountTv = totalDiscountTv;
    this.totalPriceTv = totalPriceTv;
  }

  /**
   * Uses the process-wide default DataBindingComponent, which stays null unless the app installed
   * one through DataBindingUtil.
   */
  @NonNull
  public static FragmentOrderCreateBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderCreateBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_order_create_basket into the given parent and
    // returns the matching binding. When attachToRoot is false, the parent supplies only layout
    // parameters and the caller must add getRoot() itself.
    return ViewDataBinding.<FragmentOrderCreateBasketBinding>inflateInternal(inflater, R.layout.fragment_order_create_basket, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderCreateBasketBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the root view gets no parent layout parameters and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderCreateBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderCreateBasketBinding>inflateInternal(inflater, R.layout.fragment_order_create_basket, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must be the root of
   * fragment_order_create_basket so the lookup by layout id matches it.
   */
  public static FragmentOrderCreateBasketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderCreateBasketBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the layout id. The cast is valid because
    // that id resolves to a subclass of this type.
    return (FragmentOrderCreateBasketBinding)bind(component, view, R.layout.fragment_order_create_basket);
  }
}
