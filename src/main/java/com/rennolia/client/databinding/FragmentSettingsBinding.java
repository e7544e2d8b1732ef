/*
 * Holds typed references to the eight views with ids in fragment_settings. These are the two
 * language labels, three social buttons, the email row with its text, and the back button. The
 * static inflate and bind methods create or attach to that layout through ViewDataBinding, which
 * in turn builds FragmentSettingsBindingImpl to fill the fields. Every field is final and set once
 * in the protected constructor.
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

/**
 * Holds the language choices, social buttons and email row of fragment_settings.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

  /**
   * A plain TextView; the binding attaches no click handling to it.
   */
  public final TextView arabicTv;

  public final ImageButton backBtn;

  /**
   * The row container, separate from emailTv inside it; a click listener set here covers the whole
   * row.
   */
  public final LinearLayout emailLayout;

  public final TextView emailTv;

  public final TextView englishTv;

  public final ImageButton facebookBtn;

  public final ImageButton instaBtn;

  public final ImageButton twitterBtn;

  /**
   * Parameters run in field-name order, from arabicTv to twitterBtn; the subclass keeps that order
   * when it casts its slots.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView arabicTv, ImageButton backBtn, LinearLayout emailLayout, TextView emailTv,
      TextView englishTv, ImageButton facebookBtn, ImageButton instaBtn, ImageButton twitterBtn) {
    // The subclass passes 0, as there are no observable fields in this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.arabicTv = arabicTv;
    this.backBtn = backBtn;
    this.emailLayout = emailLayout;
    this.emailTv = emailTv;
    this.englishTv = englishTv;
    this.facebookBtn = facebookBtn;
    this.instaBtn = instaBtn;
    this.twitterBtn = twitterBtn;
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates fragment_settings using root for layout params, and adds the tree to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the caller must add the returned root itself.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(View view) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(View view, Object component) {
    // The view must be the root of fragment_settings.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
