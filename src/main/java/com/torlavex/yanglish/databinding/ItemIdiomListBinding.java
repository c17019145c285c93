/*
 * Declares the typed view holder for the idiom card layout, with twelve public view references and
 * one bindable IdiomModel. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil to obtain a concrete subclass. That subclass fills eight of the views from the
 * idiom: creator name and photo, time, a public or private status icon, idiom text, translation,
 * likes and comments. The text-to-speech button, options icon, share label and plain view are
 * exposed for the caller but never written by the binding.
 */
package com.torlavex.yanglish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.models.response.IdiomModel;

public abstract class ItemIdiomListBinding extends ViewDataBinding {
  /**
   * One of the four views found by id alone. The binding reads no model value into it.
   */
  @NonNull
  public final ImageButton ibTextToSpeech;

  @NonNull
  public final ImageView ivIdiomOptions;

  /**
   * Shows a status icon chosen from the idiom's visibility flag.
   */
  @NonNull
  public final ImageView ivIdiomStatus;

  @NonNull
  public final CircularImageView ivUserImage;

  /**
   * Shows the comments count as plain digits.
   */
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
  public final TextView tvShare;

  @NonNull
  public final TextView tvUserName;

  /**
   * A plain View found by id, with no bound value.
   */
  @NonNull
  public final View view;

  /**
   * Holds the last value passed to setIdiom, which may be null. getIdiom returns it without
   * rebinding.
   */
  @Bindable
  protected IdiomModel mIdiom;

  /**
   * The subclass passes in all twelve views, already found in the inflated layout, in this
   * parameter order. Each one is stored once.
   */
  protected ItemIdiomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ibTextToSpeech, ImageView ivIdiomOptions, ImageView ivIdiomStatus,
      CircularImageView ivUserImage, TextView tvCommentsCount, TextView tvIdiomAr,
      TextView tvIdiomEn, TextView tvIdiomTime, TextView tvLikesCount, TextView tvShare,
      TextView tvUserName, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibTextToSpeech = ibTextToSpeech;
    this.ivIdiomOptions = ivIdiomOptions;
    this.ivIdiomStatus = ivIdiomStatus;
    this.ivUserImage = ivUserImage;
    this.tvCommentsCount = tvCommentsCount;
    this.tvIdiomAr = tvIdiomAr;
    this.tvIdiomEn = tvIdiomEn;
    this.tvIdiomTime = tvIdiomTime;
    this.tvLikesCount = tvLikesCount;
    this.tvShare = tvShare;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  /**
   * The implementation stores the idiom, marks it dirty and schedules a rebind instead of writing
   * the views at once.
   */
  public abstract void setIdiom(@Nullable IdiomModel idiom);

  @Nullable
  public IdiomModel getIdiom() {
    return mIdiom;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the card is also added to root.
   */
  @NonNull
  public static ItemIdiomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ItemIdiomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemIdiomListBinding>inflateInternal(inflater, R.layout.item_idiom_list, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and no attach, so layout_ attributes on the card's root view are not
   * resolved against any parent.
   */
  @NonNull
  public static ItemIdiomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ItemIdiomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemIdiomListBinding>inflateInternal(inflater, R.layout.item_idiom_list, null, false, component);
  }

  /**
   * The view must be the root of an item_idiom_list layout, because the result is cast to this
   * type.
   */
  public static ItemIdiomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemIdiomListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemIdiomListBinding)bind(component, view, R.layout.item_idiom_list);
  }
}
