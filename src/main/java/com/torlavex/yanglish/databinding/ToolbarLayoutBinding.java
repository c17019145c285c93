/*
 * Gives the toolbar layout's three views as typed fields: the back button, the Toolbar itself and
 * its title text.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for toolbar_layout, included by screens that show a back button and a title.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibBackScreen;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  protected ToolbarLayoutBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageButton ibBackScreen, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    // The parameters follow the field order, not the layout order, so the subclass passes slot 1,
    // then slot 0, then slot 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBackScreen = ibBackScreen;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
