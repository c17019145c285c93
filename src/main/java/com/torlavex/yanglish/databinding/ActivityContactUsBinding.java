/*
 * Holds the views of activity_contact_us for ActivityContactUsBindingImpl to fill. The included
 * toolbar is held as a nested ToolbarLayoutBinding rather than as a plain view.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_contact_us: the included toolbar, the three message inputs and the send
 * button.
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edMessage;

  @NonNull
  public final EditText edName;

  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  protected ActivityContactUsBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button btnSend, @NonNull EditText edEmail,
      @NonNull EditText edMessage, @NonNull EditText edName,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.edEmail = edEmail;
    this.edMessage = edMessage;
    this.edName = edName;
    this.toolbarLayout = toolbarLayout;
    // Registers the toolbar binding as contained in this one, after the field is assigned, so the
    // parent and child bindings are linked.
    setContainedBinding(this.toolbarLayout);
  }
}
