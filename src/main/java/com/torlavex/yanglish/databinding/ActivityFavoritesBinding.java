package com.torlavex.yanglish.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_favorites; no views or variables are exposed.
 */
public abstract class ActivityFavoritesBinding extends ViewDataBinding {
  /**
   * Only the root is held; the subclass supplies the component and the local field count.
   */
  protected ActivityFavoritesBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
