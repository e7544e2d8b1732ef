/*
 * Exposes the 17 views of the fragment_order_create_refill layout as final fields, filled once by
 * the protected constructor from the subclass's bindings array. Callers use the static inflate or
 * bind methods, which hand the layout id to ViewDataBinding and get back an instance of the
 * concrete subclass. Both lists, the delivery switch, the date and time rows and the continue
 * button are only referenced here. Adapters, listeners and text are attached by the code that
 * holds the binding.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;

public abstract class FragmentOrderCreateRefillBinding extends ViewDataBinding {
  /**
   * Uses the view id's exact capitalisation as its name, and the subclass fills it from slot 4. No
   * adapter or layout manager is attached here, so the list shows nothing until the caller sets
   * them.
   */
  @NonNull
  public final RecyclerView RVRefillProducts;

  @NonNull
  public final RecyclerView RVSelectedProducts;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ImageButton basketBtn;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView deliveryAddressBtn;

  @NonNull
  public final ImageView deliveryDateBtn;

  @NonNull
  public final ImageView deliveryTimeBtn;

  @NonNull
  public final TextView endExpressDeliveryTv;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final TextView startExpressDeliveryTv;

  /**
   * Must be a Switch in the layout. Any other view class makes the cast in the subclass
   * constructor throw.
   */
  @NonNull
  public final Switch switchExpressDelivery;

  @NonNull
  public final TextView timeTv;

  /**
   * The order of these parameters is the order the subclass must follow. Both RecyclerView
   * parameters come first because names that begin with capitals sort before lowercase ones.
   */
  protected FragmentOrderCreateRefillBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView RVRefillProducts, RecyclerView RVSelectedProducts,
      TextView addressTv, ImageButton backBtn, ImageButton basketBtn, Button continueBtn,
      TextView dateTv, ImageView deliveryAddressBtn, ImageView deliveryDateBtn,
      ImageView deliveryTimeBtn, TextView endExpressDeliveryTv, LinearLayout layoutDate,
      LinearLayout layoutTime, LinearLayout linearHeader, TextView startExpressDeliveryTv,
      Switch switchExpressDelivery, TextView timeTv) {
    // The base class keeps the root view and component before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.RVRefillProducts = RVRefillProducts;
    this.RVSelectedProducts = RVSelectedProducts;
    this.addressTv = addressTv;
    this.backBtn = backBtn;
    this.basketBtn = basketBtn;
    this.continueBtn = continueBtn;
    this.dateTv = dateTv;
    this.deliveryAddressBtn = deliveryAddressBtn;
    this.deliveryDateBtn = deliveryDateBtn;
    this.deliveryTimeBtn = deliveryTimeBtn;
    this.endExpressDeliveryTv = endExpressDeliveryTv;
    this.layoutDate = layoutDate;
    this.layoutTime = layoutTime;
    this.linearHeader = linearHeader;
    this.startExpressDeliveryTv = startExpressDeliveryTv;
    this.switchExpressDelivery = switchExpressDelivery;
    this.timeTv = timeTv;
  }

  @NonNull
  public static FragmentOrderCreateRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and attaches the root to the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderCreateRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_order_create_refill and returns the binding linked to its root. A
    // parent passed with attachToRoot false supplies only the layout parameters.
    return ViewDataBinding.<FragmentOrderCreateRefillBinding>inflateInternal(inflater, R.layout.fragment_order_create_refill, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderCreateRefillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a container for the views to be
    // shown.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOrderCreateRefillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOrderCreateRefillBinding>inflateInternal(inflater, R.layout.fragment_order_create_refill, null, false, component);
  }

  /**
   * Binds a root view that is already inflated from this layout, again through the default
   * component.
   */
  public static FragmentOrderCreateRefillBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderCreateRefillBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because this layout id maps to a subclass of this abstract type.
    return (FragmentOrderCreateRefillBinding)bind(component, view, R.layout.fragment_order_create_refill);
  }
}
