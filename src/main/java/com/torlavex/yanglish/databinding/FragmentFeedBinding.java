/*
 * Gives the feed screen's owner typed access to its views, each set once in the constructor and
 * never reassigned. No data variable exists, so the fields carry no bound values, and every change
 * to these views is made by code that holds this binding.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.fragment_feed: the search row, the popular/new radio group and the frame
 * that holds the chosen list fragment. The root is exposed too, since it has an id.
 */
public abstract class FragmentFeedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerFragmentFeed;

  @NonNull
  public final ImageButton ibBillNotification;

  @NonNull
  public final FrameLayout idiomsTypeFragment;

  @NonNull
  public final ImageView ivWriteIdiom;

  @NonNull
  public final RadioButton rdNewFeed;

  @NonNull
  public final RadioButton rdPopularFeed;

  @NonNull
  public final RadioGroup rgFeedTypes;

  @NonNull
  public final EditText tvSearchInput;

  /**
   * Parameters come in alphabetical order of field name, not layout order; the subclass picks each
   * one from its slot.
   */
  protected FragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerFragmentFeed, ImageButton ibBillNotification,
      FrameLayout idiomsTypeFragment, ImageView ivWriteIdiom, RadioButton rdNewFeed,
      RadioButton rdPopularFeed, RadioGroup rgFeedTypes, EditText tvSearchInput) {
    // The subclass passes 0 for _localFieldCount, since nothing observable is bound.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFragmentFeed = containerFragmentFeed;
    this.ibBillNotification = ibBillNotification;
    this.idiomsTypeFragment = idiomsTypeFragment;
    this.ivWriteIdiom = ivWriteIdiom;
    this.rdNewFeed = rdNewFeed;
    this.rdPopularFeed = rdPopularFeed;
    this.rgFeedTypes = rgFeedTypes;
    this.tvSearchInput = tvSearchInput;
  }
}
