/*
 * Declares the typed view fields for fragment_contact_us: four EditTexts, an ImageButton and a
 * Button. It also provides the static ways to get an instance. Each inflate overload ends in
 * inflateInternal with this layout id. Each bind overload ends in the library's bind with the same
 * id and casts the result. The fields are final and set once in the constructor, so a subclass
 * must find and pass every view when it is built.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

/**
 * Holds the form fields and buttons of fragment_contact_us.
 */
public abstract class FragmentContactUsBinding extends ViewDataBinding {

  public final ImageButton backBtn;

  public final EditText emailEt;

  public final EditText fullNameEt;

  public final EditText msgEt;

  public final EditText phoneEt;

  public final Button sendBtn;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The six views arrive already found and cast
   * by the subclass, and each is stored in the field of the same name.
   */
  protected FragmentContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backBtn, EditText emailEt, EditText fullNameEt, EditText msgEt, EditText phoneEt,
      Button sendBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.emailEt = emailEt;
    this.fullNameEt = fullNameEt;
    this.msgEt = msgEt;
    this.phoneEt = phoneEt;
    this.sendBtn = sendBtn;
  }

  public static FragmentContactUsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and passes it on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactUsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Follows LayoutInflater rules: when attachToRoot is false, root only supplies layout params,
    // and the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, root, attachToRoot, component);
  }

  public static FragmentContactUsBinding inflate(LayoutInflater inflater) {
    // Passes the default component on to the parentless two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactUsBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToRoot false, the view is returned unattached. Its root layout
    // params from the XML are not applied until it is added somewhere.
    return ViewDataBinding.<FragmentContactUsBinding>inflateInternal(inflater, R.layout.fragment_contact_us, null, false, component);
  }

  public static FragmentContactUsBinding bind(View view) {
    // Passes DataBindingUtil's default component on to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactUsBinding bind(View view, Object component) {
    // The view must be the root of fragment_contact_us.
    return (FragmentContactUsBinding)bind(component, view, R.layout.fragment_contact_us);
  }
}
