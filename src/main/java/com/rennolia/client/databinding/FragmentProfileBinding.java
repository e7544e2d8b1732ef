/*
 * Gives typed access to the fourteen views with ids in the fragment_profile layout. Each static
 * inflate overload inflates that layout, and each bind overload attaches to a tree that is already
 * inflated. Both routes end in ViewDataBinding, which builds the concrete
 * FragmentProfileBindingImpl. That subclass looks the views up and passes them into the protected
 * constructor, so every public field is set once and never changes. Overloads without a component
 * argument fill in DataBindingUtil's default component and delegate to the deprecated overloads
 * that take one.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

/**
 * Holds the user details, counters and links of fragment_profile.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {

  public final TextView addressTv;

  public final ImageButton backBtn;

  public final ImageButton editProfileBtn;

  public final TextView emailTv;

  public final ImageView favoritesBtn;

  public final LinearLayout linearAddNewAddress;

  public final TextView mainAddressTv;

  public final TextView numFavTv;

  public final TextView numOrdersTv;

  public final ImageView ordersBtn;

  public final TextView phoneTv;

  public final ImageView userImg;

  public final TextView usernameTv;

  /**
   * A separate view from usernameTv, backed by its own id in the layout; setting one leaves the
   * other untouched.
   */
  public final TextView usernameTv1;

  /**
   * Views arrive in alphabetical order of field name, from addressTv to usernameTv1, not in layout
   * order. The subclass casts its slots in this same order, so an added or renamed id must be
   * changed in both places together.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressTv, ImageButton backBtn, ImageButton editProfileBtn, TextView emailTv,
      ImageView favoritesBtn, LinearLayout linearAddNewAddress, TextView mainAddressTv,
      TextView numFavTv, TextView numOrdersTv, ImageView ordersBtn, TextView phoneTv,
      ImageView userImg, TextView usernameTv, TextView usernameTv1) {
    // The base class sizes its storage for observed fields from _localFieldCount; the subclass
    // passes 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.backBtn = backBtn;
    this.editProfileBtn = editProfileBtn;
    this.emailTv = emailTv;
    this.favoritesBtn = favoritesBtn;
    this.linearAddNewAddress = linearAddNewAddress;
    this.mainAddressTv = mainAddressTv;
    this.numFavTv = numFavTv;
    this.numOrdersTv = numOrdersTv;
    this.ordersBtn = ordersBtn;
    this.phoneTv = phoneTv;
    this.userImg = userImg;
    this.usernameTv = usernameTv;
    this.usernameTv1 = usernameTv1;
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // A null default component is passed on as is; the layout has no binding adapters that would
    // need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates fragment_profile with root as the parent for layout params. The new tree is added
    // to root only when attachToRoot is true, and the binding returned is the one created for that
    // tree.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  public static FragmentProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attach, so the root view gets no container layout params
    // until the caller adds it somewhere.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  public static FragmentProfileBinding bind(View view) {
    // Suits a tree inflated elsewhere, for example by a fragment's own inflater call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(View view, Object component) {
    // The view must be the root of fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
