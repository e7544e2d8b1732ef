/*
 * Gives typed, final handles to the eleven views of the view_main layout, such as the header, the
 * content frame, the bottom app bar and the floating button. The inflate methods build a new view
 * tree from that layout, while bind wraps a tree that already exists. Each overload without a
 * component passes DataBindingUtil's default component on to the overload that takes one. The
 * subclass supplies the view instances to the protected constructor, so each field is set once and
 * never changes.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rennolia.client.R;

public abstract class ViewMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView basketBadgeTv;

  @NonNull
  public final ImageView basketBtn;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final ConstraintLayout linearHeader;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ImageView menuBtn;

  @NonNull
  public final TextView ordersTv;

  @NonNull
  public final FloatingActionButton refillFAB;

  @NonNull
  public final TextView refillTv;

  @NonNull
  public final ImageView searchBtn;

  /**
   * Parameter order is the contract with the subclass, which passes views taken from its slot
   * array; swapping two arguments of the same type, such as two of the TextViews, still compiles
   * but wires the wrong view to a field.
   */
  protected ViewMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basketBadgeTv, ImageView basketBtn, BottomAppBar bottomAppBar, TextView homeTv,
      ConstraintLayout linearHeader, FrameLayout mainContainer, ImageView menuBtn,
      TextView ordersTv, FloatingActionButton refillFAB, TextView refillTv, ImageView searchBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basketBadgeTv = basketBadgeTv;
    this.basketBtn = basketBtn;
    this.bottomAppBar = bottomAppBar;
    this.homeTv = homeTv;
    this.linearHeader = linearHeader;
    this.mainContainer = mainContainer;
    this.menuBtn = menuBtn;
    this.ordersTv = ordersTv;
    this.refillFAB = refillFAB;
    this.refillTv = refillTv;
    this.searchBtn = searchBtn;
  }

  /**
   * attachToRoot follows LayoutInflater rules: when true the new tree is added to root, when false
   * root only supplies layout parameters.
   */
  @NonNull
  public static ViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMainBinding>inflateInternal(inflater, R.layout.view_main, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the tree is not attached and its root gets no layout parameters
    // from a container.
    return ViewDataBinding.<ViewMainBinding>inflateInternal(inflater, R.layout.view_main, null, false, component);
  }

  public static ViewMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the cast expects
    // that binding to be of this type.
    return (ViewMainBinding)bind(component, view, R.layout.view_main);
  }
}
