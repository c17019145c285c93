/*
 * Entry points for obtaining the binding of the activity_feed layout, either by inflating it or by
 * attaching to an already inflated view; every overload ends in one of two library calls with that
 * layout id. Overloads without a component argument pass DataBindingUtil's default component, and
 * the deprecated ones accept any component object directly.
 */
package com.torlavex.yanglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlavex.yanglish.R;

public abstract class ActivityFeedBinding extends ViewDataBinding {
  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // With attachToParent true the inflated root is added to viewGroup; with false viewGroup only
    // supplies layout parameters, and null is allowed.
    return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBinding>inflateInternal(inflater, R.layout.activity_feed, viewGroup, attachToParent, component);
  }

  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedBinding>inflateInternal(inflater, R.layout.activity_feed, null, false, component);
  }

  @NonNull
  public static ActivityFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_feed layout, because the result is cast to
    // this type.
    return (ActivityFeedBinding)bind(component, view, R.layout.activity_feed);
  }

  protected ActivityFeedBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
