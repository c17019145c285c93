/*
 * Holds the views of the own-profile screen together with the user they show. The subclass passes
 * every view into this constructor once, and the fields are never reassigned. setUser stores the
 * user and schedules a rebind that writes the bound text. The picture, tabs, pager, edit icon and
 * unauthenticated text carry no bound values and are driven through these fields.
 */
package com.torlavex.yanglish.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.torlavex.yanglish.models.response.UserModel;

/**
 * Binding for R.layout.fragment_profile. Only the name and email are bound; the fragment loads
 * the picture itself.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerProfile;

  @NonNull
  public final ImageView ivEditProfile;

  @NonNull
  public final CircularImageView ivProfilePic;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvProfileEmail;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvProfileUnauthenticated;

  @NonNull
  public final ViewPager viewPager;

  /**
   * setUser writes this field and raises the dirty bit; writing it directly would leave the text
   * views unchanged.
   */
  @Bindable
  protected UserModel mUser;

  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerProfile, ImageView ivEditProfile, CircularImageView ivProfilePic,
      TabLayout tabLayout, TextView tvProfileEmail, TextView tvProfileName,
      TextView tvProfileUnauthenticated, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerProfile = containerProfile;
    this.ivEditProfile = ivEditProfile;
    this.ivProfilePic = ivProfilePic;
    this.tabLayout = tabLayout;
    this.tvProfileEmail = tvProfileEmail;
    this.tvProfileName = tvProfileName;
    this.tvProfileUnauthenticated = tvProfileUnauthenticated;
    this.viewPager = viewPager;
  }

  /**
   * Implemented by the subclass; the views update on the rebind it requests, not within this call.
   */
  public abstract void setUser(@Nullable UserModel user);

  /**
   * Returns the last user passed to setUser, or null if none has been set.
   */
  @Nullable
  public UserModel getUser() {
    return mUser;
  }
}
