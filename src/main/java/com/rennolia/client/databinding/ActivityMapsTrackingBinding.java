/*
 * Exposes the views of the activity_maps_tracking layout as public final fields. These cover
 * driver details, address, price, order status and number, and call and chat controls, plus a back
 * button. Static inflate and bind methods create the binding from a LayoutInflater or from an
 * already inflated view. The no-component overloads pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones, which call ViewDataBinding directly.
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

import com.rennolia.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityMapsTrackingBinding extends ViewDataBinding {

  public final TextView addressTv;

  public final ImageButton backBtn;

  public final TextView callBtn;

  public final TextView chatBtn;

  /**
   * A CircleImageView from the hdodenhof library, which draws its image clipped to a circle.
   */
  public final CircleImageView driverImg;

  public final TextView driverNameTv;

  public final LinearLayout linearHeader;

  public final LinearLayout linearPrice;

  public final LinearLayout linearStatus;

  public final TextView orderNumTv;

  public final TextView orderStatusTv;

  public final TextView totalTV;

  /**
   * Views are matched to fields by position, so a subclass must pass them in exactly this
   * parameter order. That order differs from the slot numbers used in the layout mapping.
   */
  protected ActivityMapsTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressTv, ImageButton backBtn, TextView callBtn, TextView chatBtn,
      CircleImageView driverImg, TextView driverNameTv, LinearLayout linearHeader,
      LinearLayout linearPrice, LinearLayout linearStatus, TextView orderNumTv,
      TextView orderStatusTv, TextView totalTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.backBtn = backBtn;
    this.callBtn = callBtn;
    this.chatBtn = chatBtn;
    this.driverImg = driverImg;
    this.driverNameTv = driverNameTv;
    this.linearHeader = linearHeader;
    this.linearPrice = linearPrice;
    this.linearStatus = linearStatus;
    this.orderNumTv = orderNumTv;
    this.orderStatusTv = orderStatusTv;
    this.totalTV = totalTV;
  }

  public static ActivityMapsTrackingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The parent may be null; attachToRoot controls whether the new view joins it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapsTrackingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMapsTrackingBinding>inflateInternal(inflater, R.layout.activity_maps_tracking, root, attachToRoot, component);
  }

  public static ActivityMapsTrackingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapsTrackingBinding inflate(LayoutInflater inflater,
      Object component) {
    // The view is inflated with no parent and left unattached, so the caller must place it.
    return ViewDataBinding.<ActivityMapsTrackingBinding>inflateInternal(inflater, R.layout.activity_maps_tracking, null, false, component);
  }

  public static ActivityMapsTrackingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapsTrackingBinding bind(View view, Object component) {
    // The cast expects the root view of activity_maps_tracking.
    return (ActivityMapsTrackingBinding)bind(component, view, R.layout.activity_maps_tracking);
  }
}
