/*
 * Holds the views of activity_complete_data as public final fields that are set once in the
 * constructor. ActivityCompleteDataBindingImpl fills these fields from its mapped view array. The
 * class declares no variables and binds no data.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Binding for activity_complete_data: the picture, the two name inputs, the finish button and the
 * progress bar.
 */
public abstract class ActivityCompleteDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFinish;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final CircularImageView ivUserImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The subclass passes 0 for _localFieldCount and gives the views in this parameter order; none
   * of them may be null.
   */
  protected ActivityCompleteDataBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button btnFinish, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull CircularImageView ivUserImage,
      @NonNull ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFinish = btnFinish;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.ivUserImage = ivUserImage;
    this.progressBar = progressBar;
  }
}
