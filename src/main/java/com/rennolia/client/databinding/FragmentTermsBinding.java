/*
 * Binds the two views with ids in fragment_terms, a back button and a WebView, to final fields.
 * Each static inflate overload inflates the layout, and each bind overload attaches to an existing
 * tree. Both routes go through ViewDataBinding, which creates FragmentTermsBindingImpl to look up
 * the views and pass them in.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rennolia.client.R;

/**
 * Holds the back button and the WebView of fragment_terms.
 */
public abstract class FragmentTermsBinding extends ViewDataBinding {

  public final ImageButton backBtn;

  /**
   * The binding only holds the WebView; settings and page loading are left to the caller.
   */
  public final WebView webView;

  /**
   * backBtn comes before webView in field-name order, and the subclass passes them in that order.
   */
  protected FragmentTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backBtn, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.webView = webView;
  }

  public static FragmentTermsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Adds the inflated tree to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentTermsBinding>inflateInternal(inflater, R.layout.fragment_terms, root, attachToRoot, component);
  }

  public static FragmentTermsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the root gets no container layout params.
    return ViewDataBinding.<FragmentTermsBinding>inflateInternal(inflater, R.layout.fragment_terms, null, false, component);
  }

  public static FragmentTermsBinding bind(View view) {
    // Binds a fragment_terms tree that was inflated by other code.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsBinding bind(View view, Object component) {
    // The view must be the root of fragment_terms.
    return (FragmentTermsBinding)bind(component, view, R.layout.fragment_terms);
  }
}
