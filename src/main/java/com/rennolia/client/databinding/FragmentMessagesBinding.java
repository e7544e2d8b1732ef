/*
 * Declares the typed views of fragment_messages: a RecyclerView, an ImageButton and a LinearLayout
 * panel. It also provides static factories. The inflate overloads create a new tree through
 * inflateInternal with this layout id. The bind overloads cast the library's binding for a root
 * that is already inflated. The three fields are final and set only in the constructor, so a
 * subclass must supply each view there.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;

/**
 * Holds the back button, chat list and empty panel of fragment_messages.
 */
public abstract class FragmentMessagesBinding extends ViewDataBinding {

  public final RecyclerView RVMessages;

  public final ImageButton backBtn;

  public final LinearLayout linearNoData;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The three views arrive already cast and
   * are stored in their same-named fields.
   */
  protected FragmentMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RVMessages, ImageButton backBtn, LinearLayout linearNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RVMessages = RVMessages;
    this.backBtn = backBtn;
    this.linearNoData = linearNoData;
  }

  public static FragmentMessagesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and passes it on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessagesBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout params, and the caller adds the returned
    // view itself.
    return ViewDataBinding.<FragmentMessagesBinding>inflateInternal(inflater, R.layout.fragment_messages, root, attachToRoot, component);
  }

  public static FragmentMessagesBinding inflate(LayoutInflater inflater) {
    // Passes the default component on to the parentless overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessagesBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent, the view is returned unattached, and its root layout params from the XML are
    // not applied.
    return ViewDataBinding.<FragmentMessagesBinding>inflateInternal(inflater, R.layout.fragment_messages, null, false, component);
  }

  public static FragmentMessagesBinding bind(View view) {
    // Passes DataBindingUtil's default component on to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessagesBinding bind(View view, Object component) {
    // The view must be the root of fragment_messages.
    return (FragmentMessagesBinding)bind(component, view, R.layout.fragment_messages);
  }
}
