/*
 * Declares the typed views of fragment_edit_profile: four EditTexts, two ImageButtons, a Button
 * and an ImageView. It also offers static factory methods. The inflate overloads create a new view
 * tree with inflateInternal and this layout id. The bind overloads wrap a root that is already
 * inflated. Every field is final and set only in the constructor, so a subclass must supply all
 * eight views when it is built.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

/**
 * Holds the image, form fields and buttons of fragment_edit_profile.
 */
public abstract class FragmentEditProfileBinding extends ViewDataBinding {

  public final EditText addressEt;

  public final ImageButton backBtn;

  public final EditText emailEt;

  public final ImageButton locationBtn;

  public final EditText nameEt;

  public final EditText phoneEt;

  public final Button saveBtn;

  public final ImageView userImg;

  /**
   * _localFieldCount is passed up to ViewDataBinding unchanged. The subclass must pass each view
   * in this parameter order, and each is stored in its same-named field.
   */
  protected FragmentEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addressEt, ImageButton backBtn, EditText emailEt, ImageButton locationBtn,
      EditText nameEt, EditText phoneEt, Button saveBtn, ImageView userImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressEt = addressEt;
    this.backBtn = backBtn;
    this.emailEt = emailEt;
    this.locationBtn = locationBtn;
    this.nameEt = nameEt;
    this.phoneEt = phoneEt;
    this.saveBtn = saveBtn;
    this.userImg = userImg;
  }

  public static FragmentEditProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and passes it on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller must attach the
    // returned root view itself. With true, LayoutInflater adds it to root.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, root, attachToRoot, component);
  }

  public static FragmentEditProfileBinding inflate(LayoutInflater inflater) {
    // Passes the default component on to the parentless two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditProfileBinding inflate(LayoutInflater inflater,
      Object component) {
    // Without a parent the view is returned unattached. Its root layout params from the XML are
    // not applied until it is added to a parent.
    return ViewDataBinding.<FragmentEditProfileBinding>inflateInternal(inflater, R.layout.fragment_edit_profile, null, false, component);
  }

  public static FragmentEditProfileBinding bind(View view) {
    // Passes DataBindingUtil's default component on to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditProfileBinding bind(View view, Object component) {
    // The view must be the root of fragment_edit_profile.
    return (FragmentEditProfileBinding)bind(component, view, R.layout.fragment_edit_profile);
  }
}
