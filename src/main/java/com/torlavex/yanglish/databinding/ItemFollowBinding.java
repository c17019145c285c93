/*
 * Declares the typed view holder for the follower row layout, with five public view references and
 * one bindable FollowerModel. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil to obtain a concrete subclass. That subclass turns the model into an avatar, a
 * name, an idioms count and a pair of follow labels, only one of which is visible at a time.
 */
package com.torlavex.yanglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.models.response.FollowerModel;

public abstract class ItemFollowBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView ivItemFollowImage;

  /**
   * This label and the following label below are shown one at a time; the subclass switches
   * between them on the model's follow_back flag.
   */
  @NonNull
  public final TextView tvItemFollowFollowAction;

  @NonNull
  public final TextView tvItemFollowFollowing;

  /**
   * Receives the idioms count text, not a mutual-follower value.
   */
  @NonNull
  public final TextView tvItemFollowMutual;

  @NonNull
  public final TextView tvItemFollowName;

  /**
   * Holds the last value passed to setModel, which may be null. getModel returns it without
   * rebinding.
   */
  @Bindable
  protected FollowerModel mModel;

  /**
   * The subclass passes in the five views, already found in the inflated layout, in this parameter
   * order.
   */
  protected ItemFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView ivItemFollowImage, TextView tvItemFollowFollowAction,
      TextView tvItemFollowFollowing, TextView tvItemFollowMutual, TextView tvItemFollowName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemFollowImage = ivItemFollowImage;
    this.tvItemFollowFollowAction = tvItemFollowFollowAction;
    this.tvItemFollowFollowing = tvItemFollowFollowing;
    this.tvItemFollowMutual = tvItemFollowMutual;
    this.tvItemFollowName = tvItemFollowName;
  }

  public abstract void setModel(@Nullable FollowerModel model);

  @Nullable
  public FollowerModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the row is also added to root.
   */
  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFollowBinding>inflateInternal(inflater, R.layout.item_follow, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and no attach, so layout_ attributes on the row's root view are not
   * resolved against any parent.
   */
  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFollowBinding>inflateInternal(inflater, R.layout.item_follow, null, false, component);
  }

  /**
   * The view must be the root of an item_follow layout, because the result is cast to this type.
   */
  public static ItemFollowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemFollowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFollowBinding)bind(component, view, R.layout.item_follow);
  }
}
