package com.torlavex.yanglish.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for comments_sheet, the bottom sheet listing all comments of an idiom. Its root is the
 * sheet itself, the view BottomSheetBehavior works on.
 */
public abstract class CommentsSheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearBottomSheet;

  @NonNull
  public final RecyclerView rvIdiomCommentsBottomSheet;

  protected CommentsSheetBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull LinearLayout linearBottomSheet,
      @NonNull RecyclerView rvIdiomCommentsBottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    // The sheet root and its list are held for the binding's whole life.
    this.linearBottomSheet = linearBottomSheet;
    this.rvIdiomCommentsBottomSheet = rvIdiomCommentsBottomSheet;
  }
}
