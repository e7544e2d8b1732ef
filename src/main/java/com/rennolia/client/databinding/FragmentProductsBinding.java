/*
 * Declares the abstract binding for fragment_products: back, search and basket buttons, a title
 * and a badge text view, a swipe-to-refresh container around the product RecyclerView, and a
 * no-data panel, each kept in a final field set once by the constructor. The static inflate
 * overloads create the binding for that layout and the bind overloads wrap an already inflated
 * root, with the shorter forms filling in DataBindingUtil.getDefaultComponent().
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennolia.client.R;

/**
 * Holds the header, badge and refreshable product grid of fragment_products.
 */
public abstract class FragmentProductsBinding extends ViewDataBinding {

  public final RecyclerView RV;

  public final ImageButton backBtn;

  public final TextView basketBadgeTv;

  public final ImageButton basketBtn;

  public final LinearLayout linearNoData;

  public final ImageButton searchBtn;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView titleTv;

  /**
   * Parameters follow name order with RV first, not the order of the layout's slot table; the
   * subclass maps each one from its slot.
   */
  protected FragmentProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RV, ImageButton backBtn, TextView basketBadgeTv, ImageButton basketBtn,
      LinearLayout linearNoData, ImageButton searchBtn, SwipeRefreshLayout swipeRefresh,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RV = RV;
    this.backBtn = backBtn;
    this.basketBadgeTv = basketBadgeTv;
    this.basketBtn = basketBtn;
    this.linearNoData = linearNoData;
    this.searchBtn = searchBtn;
    this.swipeRefresh = swipeRefresh;
    this.titleTv = titleTv;
  }

  public static FragmentProductsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentProductsBinding>inflateInternal(inflater, R.layout.fragment_products, root, attachToRoot, component);
  }

  public static FragmentProductsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductsBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent and attachToRoot false give a detached root that the caller must place in a
    // container.
    return ViewDataBinding.<FragmentProductsBinding>inflateInternal(inflater, R.layout.fragment_products, null, false, component);
  }

  public static FragmentProductsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductsBinding bind(View view, Object component) {
    // The view must be the root of fragment_products.
    return (FragmentProductsBinding)bind(component, view, R.layout.fragment_products);
  }
}
