/*
 * Declares the binding for the idiom details screen: one public final field per view of
 * activity_idiom_details, the nested comments sheet binding, and two bindable values, the idiom
 * model and a comment count. A subclass locates the views, passes them to the constructor and
 * implements the two setters, which store values read back by the getters. The static factories
 * inflate or bind that layout through the library, using DataBindingUtil's default component
 * unless one is given.
 */
package com.torlavex.yanglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.models.response.IdiomModel;

public abstract class ActivityIdiomDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout baseContainer;

  /**
   * bottomSheet is a binding of its own rather than a view, for the comments sheet layout nested
   * in this one.
   */
  @NonNull
  public final CommentsSheetBinding bottomSheet;

  @NonNull
  public final CardView cvIdiom;

  @NonNull
  public final EditText edCommentInput;

  @NonNull
  public final ImageButton ibSendComment;

  @NonNull
  public final TextView idiomTitle;

  @NonNull
  public final ImageView ivBackScreen;

  @NonNull
  public final ImageView ivIdiomDetailsOptions;

  @NonNull
  public final ImageView ivIdiomStatus;

  @NonNull
  public final CircularImageView ivUserImage;

  @NonNull
  public final LinearLayout lineAddComment;

  @NonNull
  public final ProgressBar progressBarComments;

  @NonNull
  public final RecyclerView rvIdiomComments;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvCommentsCount;

  @NonNull
  public final TextView tvIdiomAr;

  @NonNull
  public final TextView tvIdiomEn;

  @NonNull
  public final TextView tvIdiomTime;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final TextView tvLoadMore;

  @NonNull
  public final TextView tvNoComments;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSpeech;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View view;

  @Bindable
  protected IdiomModel mIdiomModel;

  /**
   * Boxed, so it can hold null, which it does until setCommentsCount is called.
   */
  @Bindable
  protected Integer mCommentsCount;

  /**
   * The base class receives component, root and field count first; the remaining arguments are
   * stored one per field in the order declared.
   */
  protected ActivityIdiomDetailsBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout baseContainer,
      @NonNull CommentsSheetBinding bottomSheet, @NonNull CardView cvIdiom,
      @NonNull EditText edCommentInput, @NonNull ImageButton ibSendComment,
      @NonNull TextView idiomTitle, @NonNull ImageView ivBackScreen,
      @NonNull ImageView ivIdiomDetailsOptions, @NonNull ImageView ivIdiomStatus,
      @NonNull CircularImageView ivUserImage, @NonNull LinearLayout lineAddComment,
      @NonNull ProgressBar progressBarComments, @NonNull RecyclerView rvIdiomComments,
      @NonNull TextView tvComments, @NonNull TextView tvCommentsCount, @NonNull TextView tvIdiomAr,
      @NonNull TextView tvIdiomEn, @NonNull TextView tvIdiomTime, @NonNull TextView tvLikesCount,
      @NonNull TextView tvLoadMore, @NonNull TextView tvNoComments, @NonNull TextView tvShare,
      @NonNull TextView tvSpeech, @NonNull TextView tvUserName, @NonNull View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContainer = baseContainer;
    this.bottomSheet = bottomSheet;
    // Marks this binding as the container of bottomSheet, so the sheet's rebind requests are
    // routed through this binding instead of being scheduled on their own.
    setContainedBinding(this.bottomSheet);
    this.cvIdiom = cvIdiom;
    this.edCommentInput = edCommentInput;
    this.ibSendComment = ibSendComment;
    this.idiomTitle = idiomTitle;
    this.ivBackScreen = ivBackScreen;
    this.ivIdiomDetailsOptions = ivIdiomDetailsOptions;
    this.ivIdiomStatus = ivIdiomStatus;
    this.ivUserImage = ivUserImage;
    this.lineAddComment = lineAddComment;
    this.progressBarComments = progressBarComments;
    this.rvIdiomComments = rvIdiomComments;
    this.tvComments = tvComments;
    this.tvCommentsCount = tvCommentsCount;
    this.tvIdiomAr = tvIdiomAr;
    this.tvIdiomEn = tvIdiomEn;
    this.tvIdiomTime = tvIdiomTime;
    this.tvLikesCount = tvLikesCount;
    this.tvLoadMore = tvLoadMore;
    this.tvNoComments = tvNoComments;
    this.tvShare = tvShare;
    this.tvSpeech = tvSpeech;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  /**
   * Implemented by the subclass; null is accepted, and getIdiomModel returns whatever was stored.
   */
  public abstract void setIdiomModel(@Nullable IdiomModel idiomModel);

  @Nullable
  public IdiomModel getIdiomModel() {
    return mIdiomModel;
  }

  /**
   * Takes a nullable Integer, so null can be passed as well as a count such as 0.
   */
  public abstract void setCommentsCount(@Nullable Integer commentsCount);

  @Nullable
  public Integer getCommentsCount() {
    // Returns null before any count is set, so unboxing it into an int would throw
    // NullPointerException.
    return mCommentsCount;
  }

  @NonNull
  public static ActivityIdiomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIdiomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
    // Inflates activity_idiom_details; when attachToParent is false, viewGroup only supplies
    // layout parameters for the root.
    return ViewDataBinding.<ActivityIdiomDetailsBinding>inflateInternal(inflater, R.layout.activity_idiom_details, viewGroup, attachToParent, component);
  }

  @NonNull
  public static ActivityIdiomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIdiomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters.
    return ViewDataBinding.<ActivityIdiomDetailsBinding>inflateInternal(inflater, R.layout.activity_idiom_details, null, false, component);
  }

  @NonNull
  public static ActivityIdiomDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIdiomDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_idiom_details layout and returns its binding
    // cast to this type.
    return (ActivityIdiomDetailsBinding)bind(component, view, R.layout.activity_idiom_details);
  }
}
