/*
 * Typed access to the views of activity_chat through the data binding library. Every inflate and
 * bind overload leads into ViewDataBinding. With the com.rennolia.client mapper, that yields
 * ActivityChatBindingImpl once the root carries the tag layout/activity_chat_0.
 */
package com.rennolia.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolia.client.R;

/**
 * Holds the header, message list and input row of activity_chat.
 */
public abstract class ActivityChatBinding extends ViewDataBinding {

  public final RecyclerView RV;

  public final ImageButton backBtn;

  public final EditText msgET;

  public final ImageButton sendBtn;

  public final ImageView userImg;

  public final TextView userNameTV;

  /**
   * Subclasses pass in the views already found in the root. The fields are final, so they cannot
   * be swapped after construction.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView RV, ImageButton backBtn, EditText msgET, ImageButton sendBtn, ImageView userImg,
      TextView userNameTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RV = RV;
    this.backBtn = backBtn;
    this.msgET = msgET;
    this.sendBtn = sendBtn;
    this.userImg = userImg;
    this.userNameTV = userNameTV;
  }

  /**
   * Overloads without a component use DataBindingUtil.getDefaultComponent(). root and attachToRoot
   * keep LayoutInflater's meaning.
   */
  public static ActivityChatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  public static ActivityChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent and attachToRoot false, the layout params from the XML root are not applied
    // when inflating.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  /**
   * Throws if the view has no tag or another layout's tag, following getDataBinder's checks for
   * R.layout.activity_chat.
   */
  public static ActivityChatBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(View view, Object component) {
    // The view must be the root of activity_chat.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
