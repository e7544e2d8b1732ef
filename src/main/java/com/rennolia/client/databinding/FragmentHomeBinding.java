/*
 * Declares the typed views of fragment_home: a ViewPager with a CircleIndicator from the
 * circleindicator library, two RecyclerViews, two ProgressBars, three TextViews, an ImageView and
 * a LinearLayout panel. It also provides static factories. The inflate overloads create a new tree
 * through inflateInternal with this layout id. The bind overloads cast the library's binding for a
 * root that is already inflated. All eleven fields are final and set once in the constructor, so a
 * subclass must pass every view when built.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rennolia.client.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Holds the offer pager, tabs, category row and product grid of fragment_home.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {

  public final RecyclerView RVCategories;

  public final RecyclerView RVProducts;

  public final TextView cartTextView;

  public final TextView catTitle;

  public final CircleIndicator indicator;

  public final LinearLayout linearNoData;

  public final ImageView moreImg;

  public final ViewPager pager;

  public final ProgressBar progressBar;

  public final ProgressBar progressBarProducts;

  public final TextView refillTextView;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The subclass must pass all eleven views
   * already cast and in this exact order. Because two RecyclerViews and two ProgressBars sit next
   * to each other, swapping them would still compile but would put the wrong view in each field.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RVCategories, RecyclerView RVProducts, TextView cartTextView, TextView catTitle,
      CircleIndicator indicator, LinearLayout linearNoData, ImageView moreImg, ViewPager pager,
      ProgressBar progressBar, ProgressBar progressBarProducts, TextView refillTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RVCategories = RVCategories;
    this.RVProducts = RVProducts;
    this.cartTextView = cartTextView;
    this.catTitle = catTitle;
    this.indicator = indicator;
    this.linearNoData = linearNoData;
    this.moreImg = moreImg;
    this.pager = pager;
    this.progressBar = progressBar;
    this.progressBarProducts = progressBarProducts;
    this.refillTextView = refillTextView;
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and passes it on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must add the
    // returned view itself.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    // Passes the default component on to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the view comes back unattached, and its root layout params from the XML are
    // not applied.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(View view) {
    // Passes DataBindingUtil's default component on to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(View view, Object component) {
    // The view must be the root of fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
