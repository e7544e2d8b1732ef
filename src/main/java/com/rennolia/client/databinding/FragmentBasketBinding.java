/*
 * Declares the typed handle for the fragment_basket layout: the item list, the back, delete and
 * continue buttons, and the text views and rows that show price, discount, tax, delivery cost and
 * final total. All eleven references are set once in the constructor. Every static factory ends in
 * inflateInternal or bind with R.layout.fragment_basket. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;

/**
 * Holds the basket list, price summary and buttons of fragment_basket.
 */
public abstract class FragmentBasketBinding extends ViewDataBinding {

  /**
   * List of basket entries.
   */
  public final RecyclerView RV;

  public final ImageButton backBtn;

  public final Button continueBtn;

  public final ImageButton deleteBtn;

  public final TextView deliveryCostTv;

  public final TextView finalTotalTv;

  /**
   * Row holding the discount line, kept as its own field so the whole row can be handled apart
   * from totalDiscountTv.
   */
  public final LinearLayout linearDiscount;

  /**
   * Row holding the tax line, separate from the taxTv text inside it.
   */
  public final LinearLayout linearTax;

  public final TextView taxTv;

  public final TextView totalDiscountTv;

  public final TextView totalPriceTv;

  /**
   * The eleven views come in field-name order, uppercase RV first and totalPriceTv last;
   * _localFieldCount goes to the superclass for observable tracking.
   */
  protected FragmentBasketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RV, ImageButton backBtn, Button continueBtn, ImageButton deleteBtn,
      TextView deliveryCostTv, TextView finalTotalTv, LinearLayout linearDiscount,
      LinearLayout linearTax, TextView taxTv, TextView totalDiscountTv, TextView totalPriceTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RV = RV;
    this.backBtn = backBtn;
    this.continueBtn = continueBtn;
    this.deleteBtn = deleteBtn;
    this.deliveryCostTv = deliveryCostTv;
    this.finalTotalTv = finalTotalTv;
    this.linearDiscount = linearDiscount;
    this.linearTax = linearTax;
    this.taxTv = taxTv;
    this.totalDiscountTv = totalDiscountTv;
    this.totalPriceTv = totalPriceTv;
  }

  public static FragmentBasketBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBasketBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<FragmentBasketBinding>inflateInternal(inflater, R.layout.fragment_basket, root, attachToRoot, component);
  }

  public static FragmentBasketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBasketBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent, so the returned tree is detached and gets no layout parameters from one.
    return ViewDataBinding.<FragmentBasketBinding>inflateInternal(inflater, R.layout.fragment_basket, null, false, component);
  }

  public static FragmentBasketBinding bind(View view) {
    // Uses the default component, like the one-argument inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The superclass looks up the binding for fragment_basket, and the result is cast to this type.
   */
  @Deprecated
  public static FragmentBasketBinding bind(View view, Object component) {
    // The view must be the root of fragment_basket.
    return (FragmentBasketBinding)bind(component, view, R.layout.fragment_basket);
  }
}
