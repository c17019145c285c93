/*
 * Declares the typed view holder for the comment row layout, with four public view references and
 * one bindable CommentModel. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil to produce a concrete subclass. Callers then hand that subclass a model through
 * setModel, and it copies the model's fields into the views.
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
import com.torlavex.yanglish.models.response.CommentModel;

public abstract class ItemCommentListBinding extends ViewDataBinding {
  @NonNull
  public final CircularImageView ivCommentUserImage;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvCommentUserName;

  /**
   * Holds the last value passed to setModel, which may be null. getModel returns it without
   * rebinding, and the subclass reads it on each binding pass.
   */
  @Bindable
  protected CommentModel mModel;

  /**
   * The subclass passes in the four views, already found in the inflated layout, in this parameter
   * order. They are stored once and never reassigned.
   */
  protected ItemCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView ivCommentUserImage, TextView tvCommentContent, TextView tvCommentTime,
      TextView tvCommentUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCommentUserImage = ivCommentUserImage;
    this.tvCommentContent = tvCommentContent;
    this.tvCommentTime = tvCommentTime;
    this.tvCommentUserName = tvCommentUserName;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind instead of writing
   * the views right away.
   */
  public abstract void setModel(@Nullable CommentModel model);

  @Nullable
  public CommentModel getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the row is also added to root.
   */
  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommentListBinding>inflateInternal(inflater, R.layout.item_comment_list, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and no attach, so layout_ attributes on the row's root view are not
   * resolved against any parent.
   */
  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommentListBinding>inflateInternal(inflater, R.layout.item_comment_list, null, false, component);
  }

  /**
   * The view must be the root of an item_comment_list layout, because the result is cast to this
   * type.
   */
  public static ItemCommentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemCommentListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommentListBinding)bind(component, view, R.layout.item_comment_list);
  }
}
