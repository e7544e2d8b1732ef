/*
 * Declares the typed handle for the activity_splash layout: the root, logo, progress bar, error
 * panel and its text, each fixed in the constructor. Every static factory ends in inflateInternal
 * or bind with R.layout.activity_splash. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

/**
 * Holds the root, logo, progress bar and error panel of activity_splash.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

  /**
   * Text view inside the error output; ActivitySplashBindingImpl takes it from slot 4.
   */
  public final TextView errorTv;

  public final LinearLayout linearNoData;

  public final ImageView logo;

  /**
   * The layout's root view itself; ActivitySplashBindingImpl fills it from slot 0, so no separate
   * root field is needed.
   */
  public final RelativeLayout parentLayout;

  public final ProgressBar progressBar;

  /**
   * Parameters follow field-name order; _localFieldCount goes to the superclass for observable
   * tracking.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorTv, LinearLayout linearNoData, ImageView logo, RelativeLayout parentLayout,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTv = errorTv;
    this.linearNoData = linearNoData;
    this.logo = logo;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only lends layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null parent, so the returned tree is detached and has no parent layout parameters.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(View view) {
    // Supplies the default component and forwards.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(View view, Object component) {
    // The view must be the root of activity_splash.
    return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
