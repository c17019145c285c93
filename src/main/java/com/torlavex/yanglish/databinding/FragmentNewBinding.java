package com.torlavex.yanglish.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding for R.layout.fragment_new: the idiom list inside a pull-to-refresh layout and the
 * hidden empty message. The root is exposed too, since it has an id.
 */
public abstract class FragmentNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerFragmentNew;

  /**
   * Named refresh here and in the popular binding, since both layouts use the same id.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvNewIdioms;

  @NonNull
  public final TextView tvNoIdiomsNew;

  /**
   * Parameters run alphabetically by field. The subclass must pass the views in exactly this
   * order.
   */
  protected FragmentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerFragmentNew, SwipeRefreshLayout refresh, RecyclerView rvNewIdioms,
      TextView tvNoIdiomsNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFragmentNew = containerFragmentNew;
    this.refresh = refresh;
    this.rvNewIdioms = rvNewIdioms;
    this.tvNoIdiomsNew = tvNoIdiomsNew;
  }
}
