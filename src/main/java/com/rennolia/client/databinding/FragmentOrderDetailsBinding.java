/*
 * Binds the fragment_order_details layout to 30 typed view fields: the product list, a Google Maps
 * MapView, order, payment and total labels, and action buttons. The subclass hands the views to
 * the protected constructor, which stores each one once. Instances come from inflate or bind,
 * which pass the layout id to ViewDataBinding and return that subclass. The class holds no values
 * or listeners, so callers fill the labels and handle the buttons through these fields.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.rennolia.client.R;

public abstract class FragmentOrderDetailsBinding extends ViewDataBinding {
  /**
   * The single product list on this screen. No adapter is set here, so the caller must attach one
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView RV;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final Button cancelOrderBtn;

  @NonNull
  public final Button chatBtn;

  @NonNull
  public final TextView clientNameTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView deliveryCostTv;

  /**
   * The name ends in capital TV, unlike the other text fields. It must be used exactly as spelled,
   * because it matches the layout id.
   */
  @NonNull
  public final TextView expressTV;

  @NonNull
  public final TextView finalTotalTv;

  @NonNull
  public final LinearLayout linearDiscount;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final LinearLayout linearProducts;

  @NonNull
  public final LinearLayout linearTax;

  /**
   * The binding only holds the map view. The Maps SDK draws nothing until the host forwards
   * onCreate, onResume and the other lifecycle calls to this MapView.
   */
  @NonNull
  public final MapView mMapView;

  @NonNull
  public final ImageView orderImg;

  @NonNull
  public final TextView orderNameTv;

  /**
   * orderNumTv0 and orderNumTv1 are two separate TextViews with separate ids, so code that sets
   * the order number must decide which view it writes.
   */
  @NonNull
  public final TextView orderNumTv0;

  @NonNull
  public final TextView orderNumTv1;

  @NonNull
  public final TextView orderTypeTv;

  @NonNull
  public final ImageView paymentImg;

  @NonNull
  public final TextView paymentTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final Button rateBtn;

  @NonNull
  public final TextView taxTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView totalDiscountTv;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final Button trackingBtn;

  /**
   * Parameters follow the field names in sorted order, with RV first because capitals sort before
   * lowercase. The subclass must match this order, since a swap between views of the same type
   * still compiles.
   */
  protected FragmentOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RV, TextView addressTv, ImageButton backBtn, Button cancelOrderBtn,
      Button chatBtn, TextView clientNameTv, TextView dateTv, TextView deliveryCostTv,
      TextView expressTV, TextView finalTotalTv, LinearLayout linearDiscount,
      LinearLayout linearHeader, LinearLayout linearProducts, LinearLayout linearTax,
      MapView mMapView, ImageView orderImg, TextView orderNameTv, TextView orderNumTv0,
      TextView orderNumTv1, TextView orderTypeTv, ImageView paymentImg, TextView paymentTv,
      TextView phoneTv, TextView priceTv, Button rateBtn, TextView taxTv, TextView timeTv,
      TextView totalDiscountTv, TextView totalPriceTv, Button trackingBtn) {
    // The base class stores the root view and component before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.RV = RV;
    this.addressTv = addressTv;
    this.backBtn = backBtn;
    this.cancelOrderBtn = cancelOrderBtn;
    this.chatBtn = chatBtn;
    this.clientNameTv = clientNameTv;
    this.dateTv = dateTv;
    this.deliveryCostTv = deliveryCostTv;
    this.expressTV = expressTV;
    this.finalTotalTv = finalTotalTv;
    this.linearDiscount = linearDiscount;
    this.linearHeader = linearHeader;
    this.linearProducts = linearProducts;
    this.linearTax = linearTax;
    this.mMapView = mMapView;
    this.orderImg = orderImg;
    this.orderNameTv = orderNameTv;
    this.orderNumTv0 = orderNumTv0;
    this.orderNumTv1 = orderNumTv1;
    this.orderTypeTv = orderTypeTv;
    this.paymentImg = paymentImg;
    this.paymentTv = paymentTv;
    this.phoneTv = phoneTv;
    this.priceTv = priceTv;
    this.rateBtn = rateBtn;
    this.taxTv = taxTv;
    this.timeTv = timeTv;
    this.totalDiscountTv = totalDiscountTv;
    this.totalPriceTv = totalPriceTv;
    this.trackingBtn = trackingBtn;
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_order_details and links the new binding to its root view. With
    // attachToRoot false, the root gets the parent's layout parameters but is not added to it.
    return ViewDataBinding.<FragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached until the caller adds it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderDetailsBinding>inflateInternal(inflater, R.layout.fragment_order_details, null, false, component);
  }

  public static FragmentOrderDetailsBinding bind(@NonNull View view) {
    // For a view inflated from this layout; it uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id, and the cast holds because that id maps to
    // a subclass of this class.
    return (FragmentOrderDetailsBinding)bind(component, view, R.layout.fragment_order_details);
  }
}
