package com.torlavex.yanglish.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for R.layout.fragment_popular: the idiom list inside a pull-to-refresh layout and the
 * hidden empty message. The root is exposed too, since it has an id.
 */
public abstract class FragmentPopularBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerFragmentPopular;

  /**
   * Named refresh here and in the new binding, since both layouts use the same id.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvPopularIdioms;

  @NonNull
  public final TextView tvNoIdiomsPopular;

  /**
   * Parameters run alphabetically by field. A subclass must pass the views in exactly this order.
   */
  protected FragmentPopularBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerFragmentPopular, SwipeRefreshLayout refresh, RecyclerView rvPopularIdioms,
      TextView tvNoIdiomsPopular) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFragmentPopular = containerFragmentPopular;
    this.refresh = refresh;
    this.rvPopularIdioms = rvPopularIdioms;
    this.tvNoIdiomsPopular = tvNoIdiomsPopular;
  }
}
