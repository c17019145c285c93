/*
 * Exposes the profile idioms layout's only view, the RecyclerView at its root, as a typed field
 * that subclasses fill.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for R.layout.fragment_profile_idioms, whose root is the list itself.
 */
public abstract class FragmentProfileIdiomsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvProfileIdioms;

  protected FragmentProfileIdiomsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvProfileIdioms) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once, from the view the subclass found at slot 0.
    this.rvProfileIdioms = rvProfileIdioms;
  }
}
