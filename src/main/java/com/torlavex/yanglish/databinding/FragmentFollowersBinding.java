/*
 * Gives typed access to a RecyclerView that is the whole followers layout, assigned once in the
 * constructor; being the root, it is also what getRoot returns.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.fragment_followers, whose root is the list itself.
 */
public abstract class FragmentFollowersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvFollowers;

  /**
   * The subclass passes the root view for both _root and rvFollowers.
   */
  protected FragmentFollowersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFollowers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFollowers = rvFollowers;
  }
}
