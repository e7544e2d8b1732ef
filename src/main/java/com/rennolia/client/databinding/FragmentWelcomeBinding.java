/*
 * Gives typed access to the image, title and description views of fragment_welcome. Each static
 * inflate overload inflates the layout, and each bind overload attaches to an existing tree. Both
 * paths go through ViewDataBinding, which builds FragmentWelcomeBindingImpl to find the three
 * views. The binding holds the views only and puts no content in them, so the caller must fill
 * each page.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

/**
 * Holds the image, title and description of one fragment_welcome page.
 */
public abstract class FragmentWelcomeBinding extends ViewDataBinding {

  /**
   * Placed first in field-name order, ahead of img and titleTv, which fixes the constructor's
   * parameter order.
   */
  public final TextView descriptionTv;

  public final ImageView img;

  public final TextView titleTv;

  /**
   * The subclass passes 0 for the local field count and supplies the three views in this order.
   */
  protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionTv, ImageView img, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv = descriptionTv;
    this.img = img;
    this.titleTv = titleTv;
  }

  public static FragmentWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root provides layout params, and the tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, component);
  }

  public static FragmentWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent; the caller adds the root view itself.
    return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, null, false, component);
  }

  public static FragmentWelcomeBinding bind(View view) {
    // Reuses the binding already stored on the view, if there is one, instead of making a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWelcomeBinding bind(View view, Object component) {
    // The view must be the root of fragment_welcome.
    return (FragmentWelcomeBinding)bind(component, view, R.layout.fragment_welcome);
  }
}
