/*
 * Holds the views of the user profile screen together with the user they show. The subclass passes
 * the inflated views into this constructor once, and they are never reassigned. setUser stores the
 * user and schedules a rebind, which fills the picture and the name. The follow actions, the idiom
 * list and the container carry no bound values, so code holding this binding works them through
 * the public fields.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.torlavex.yanglish.models.response.UserModel;

/**
 * Binding for R.layout.activity_user_profile: the visited user's picture and name are bound, the
 * follow actions and idiom list are reached by id.
 */
public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerUserProfile;

  @NonNull
  public final CircularImageView ivUserProfilePic;

  @NonNull
  public final RecyclerView rvUserIdioms;

  @NonNull
  public final TextView tvFollowAction;

  @NonNull
  public final TextView tvFollowingAction;

  @NonNull
  public final TextView tvUserProfileName;

  /**
   * setUser writes this field and marks it dirty; assigning it directly would skip the rebind that
   * pushes it into the views.
   */
  @Bindable
  protected UserModel mUser;

  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerUserProfile, CircularImageView ivUserProfilePic,
      RecyclerView rvUserIdioms, TextView tvFollowAction, TextView tvFollowingAction,
      TextView tvUserProfileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerUserProfile = containerUserProfile;
    this.ivUserProfilePic = ivUserProfilePic;
    this.rvUserIdioms = rvUserIdioms;
    this.tvFollowAction = tvFollowAction;
    this.tvFollowingAction = tvFollowingAction;
    this.tvUserProfileName = tvUserProfileName;
  }

  /**
   * The subclass implements this; the views change later, on the rebind it requests, not during
   * the call itself.
   */
  public abstract void setUser(@Nullable UserModel user);

  /**
   * Returns the last user passed to setUser, or null before any call.
   */
  @Nullable
  public UserModel getUser() {
    return mUser;
  }
}
