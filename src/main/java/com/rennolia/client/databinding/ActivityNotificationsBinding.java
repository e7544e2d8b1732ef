/*
 * Declares the typed handle for the activity_notifications layout: the list, the panel shown for
 * no data and the swipe-to-refresh container, each fixed in the constructor. The static inflate
 * and bind overloads all end in inflateInternal or bind with R.layout.activity_notifications. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rennolia.client.R;

/**
 * Holds the refreshable notification list and the empty panel of activity_notifications.
 */
public abstract class ActivityNotificationsBinding extends ViewDataBinding {

  /**
   * Notification list; ActivityNotificationsBindingImpl fills it from slot 2.
   */
  public final RecyclerView RV;

  public final LinearLayout linearNoData;

  /**
   * Refresh container; ActivityNotificationsBindingImpl fills it from slot 1, ahead of the list at
   * slot 2.
   */
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Parameters come in field-name order, with uppercase RV first; _localFieldCount goes to the
   * superclass for observable tracking.
   */
  protected ActivityNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RV, LinearLayout linearNoData, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RV = RV;
    this.linearNoData = linearNoData;
    this.swipeRefresh = swipeRefresh;
  }

  public static ActivityNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id fixes which XML is inflated; with attachToRoot false the result is not added
    // to root.
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, root, attachToRoot, component);
  }

  public static ActivityNotificationsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent, so the tree gets no layout parameters from one and is returned detached.
    return ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, null, false, component);
  }

  public static ActivityNotificationsBinding bind(View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationsBinding bind(View view, Object component) {
    // The view must be the root of activity_notifications.
    return (ActivityNotificationsBinding)bind(component, view, R.layout.activity_notifications);
  }
}
