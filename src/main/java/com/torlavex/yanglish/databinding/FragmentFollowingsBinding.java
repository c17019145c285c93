/*
 * Gives typed access to a RecyclerView that is the whole followings layout, assigned once in the
 * constructor; being the root, it is also what getRoot returns.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.fragment_followings, whose root is the list itself.
 */
public abstract class FragmentFollowingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFollowings;

  /**
   * The subclass passes the same root view as both _root and rvFollowings.
   */
  protected FragmentFollowingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFollowings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFollowings = rvFollowings;
  }
}
