package com.torlavex.yanglish.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.fragment_saved: the saved idiom list and its two hidden messages, one for
 * an empty list and one for a guest.
 */
public abstract class FragmentSavedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSavedIdioms;

  @NonNull
  public final TextView tvSavedEmpty;

  @NonNull
  public final TextView tvSavedUnauthenticated;

  /**
   * The Impl fills these arguments from slots 1, 2 and 3, in that order.
   */
  protected FragmentSavedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvSavedIdioms, TextView tvSavedEmpty, TextView tvSavedUnauthenticated) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSavedIdioms = rvSavedIdioms;
    this.tvSavedEmpty = tvSavedEmpty;
    this.tvSavedUnauthenticated = tvSavedUnauthenticated;
  }
}
