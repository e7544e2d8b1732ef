/*
 * Declares the typed views of fragment_login: an EditText, a Button and two TextViews. It also
 * provides static factories. The inflate overloads build a new tree through inflateInternal with
 * this layout id. The bind overloads cast the library's binding for a root that is already
 * inflated. The fields are final and set only in the constructor, so the subclass passes all four
 * views there.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

/**
 * Holds the phone field and the buttons of fragment_login.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

  public final TextView guestTv;

  public final Button loginBtn;

  public final EditText phoneEt;

  public final TextView termsTv;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. guestTv and termsTv are both TextViews, so
   * only their argument order keeps them in the right fields.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView guestTv, Button loginBtn, EditText phoneEt, TextView termsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guestTv = guestTv;
    this.loginBtn = loginBtn;
    this.phoneEt = phoneEt;
    this.termsTv = termsTv;
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and passes it on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only lends layout params, and the caller must attach the
    // returned view.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  public static FragmentLoginBinding inflate(LayoutInflater inflater) {
    // Passes the default component on to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent, the view is returned unattached, and its root XML layout params are not
    // applied.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(View view) {
    // Passes DataBindingUtil's default component on to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(View view, Object component) {
    // The view must be the root of fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
