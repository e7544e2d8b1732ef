/*
 * Exposes the views of the activity_welcome layout: a ViewPager, a CircleIndicator, a progress
 * bar, a skip label and a start button. Static inflate and bind methods produce the binding. The
 * variants without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated variants, which call ViewDataBinding.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rennolia.client.R;

import me.relex.circleindicator.CircleIndicator;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {

  /**
   * A CircleIndicator from the relex library, which shows page dots.
   */
  public final CircleIndicator indicator;

  public final ViewPager pager;

  public final ProgressBar progressBar;

  public final TextView skipTv;

  public final Button startBtn;

  /**
   * Arguments are matched by position, so the subclass must pass views in this parameter order.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleIndicator indicator, ViewPager pager, ProgressBar progressBar, TextView skipTv,
      Button startBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.pager = pager;
    this.progressBar = progressBar;
    this.skipTv = skipTv;
    this.startBtn = startBtn;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot says whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, component);
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and leaves the view unattached.
    return ViewDataBinding.<ActivityWelcomeBinding>inflateInternal(inflater, R.layout.activity_welcome, null, false, component);
  }

  public static ActivityWelcomeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomeBinding bind(View view, Object component) {
    // The cast expects the root of activity_welcome.
    return (ActivityWelcomeBinding)bind(component, view, R.layout.activity_welcome);
  }
}
