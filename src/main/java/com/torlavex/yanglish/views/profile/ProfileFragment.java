/*
 * Builds the signed-in user's profile screen, made of a header filled from user info and a tabbed
 * ViewPager whose adapter carries three counts. On view creation it creates the UserViewModel and
 * its observer, builds the pager adapter, and then either asks for user info by Firebase uid or
 * shows an unauthenticated notice. FollowersFragment reports its list size back through
 * setFollowersCounts, and each count setter forwards all three counts to the adapter. The latest
 * user model is kept for the edit-profile button, which opens the complete-data screen with it.
 */
package com.torlavex.yanglish.views.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.adapters.ViewPagerAdapter;
import com.torlavex.yanglish.databinding.FragmentProfileBinding;
import com.torlavex.yanglish.models.response.UserModel;
import com.torlavex.yanglish.utils.UtilsClass;
import com.torlavex.yanglish.view_model.UserViewModel;
import com.torlavex.yanglish.views.complete_data.CompleteDataActivity;

public class ProfileFragment extends Fragment {

    private FragmentProfileBinding profileBinding;
    private UserViewModel userViewModel;
    /**
     * This is the FirebaseAuth instance, not a user; getUid() is called on it at each check, so a
     * later click sees the current sign-in state.
     */
    private FirebaseAuth currentUser;
    /**
     * Holds the last model the observer delivered; it stays null until the first user-info answer
     * arrives and is sent as the "user" extra to the edit screen.
     */
    private UserModel userModel;
    private ViewPagerAdapter pagerAdapter;

    /**
     * These int fields start at zero and keep their values if the same fragment instance builds
     * its view again, so a rebuilt adapter starts from the last known counts.
     */
    private int idiomsCount, followersCounts, followingsCount;


    public ProfileFragment() {

    }


    /**
     * The order of steps matters: initListener creates userViewModel, so it must run before
     * getUserInfo, and the adapter must exist before it is set on the pager and before any count
     * setter is called.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        profileBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        //Current Firebase user
        currentUser = FirebaseAuth.getInstance();

        // Initializing livedata variables
        initListener();

        //Initialize pagerAdapter instance to be used
        createAdapterInstance();

        // If user is authenticated
        if (currentUser.getUid() != null) {
            // The answer comes back through the observer registered in initListener, which binds
            // the header and stores userModel.
            userViewModel.getUserInfo(currentUser.getUid());

        } else {
            // With no uid, no user info is requested, so the header stays unbound and only the
            // notice is shown.
            profileBinding.tvProfileUnauthenticated.setVisibility(View.VISIBLE);
        }

        // Setting Tab layout adapter
        profileBinding.viewPager.setAdapter(pagerAdapter);
        profileBinding.tabLayout.setupWithViewPager(profileBinding.viewPager);
        // set viewpager current selected item
        profileBinding.viewPager.setCurrentItem(0);
        // Add listener for page select
        profileBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                profileBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Navigate user to edit profile activity
        profileBinding.ivEditProfile.setOnClickListener(v -> {
            // Sign-in is checked again at click time instead of reusing the result from view
            // creation.
            if (currentUser.getUid() != null) {
                Intent intent = new Intent(getContext(), CompleteDataActivity.class);
                intent.putExtra("user", userModel);
                startActivity(intent);
            } else {
                UtilsClass.showSnackBar(profileBinding.containerProfile, getContext());
            }

        });

        return profileBinding.getRoot();
    }


    private void createAdapterInstance() {
        // The counts are copied in when the adapter is built; later changes reach it through the
        // setters below.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),
                getContext(), idiomsCount, followersCounts, followingsCount);
    }

    private void initListener() {
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);

        // Getting user info
        userViewModel.returnUserInfo().observe(ProfileFragment.this, userModel -> {
            // On every emission the layout is rebound and the picture is reloaded with Glide; the
            // model is also stored for the edit-profile click.
            profileBinding.setVariable(4, userModel);
            Glide.with(getContext()).load(userModel.getImage()).into(profileBinding.ivProfilePic);
            this.userModel = userModel;
        });
    }

    /**
     * Precondition: onCreateView has run, since pagerAdapter is null before then. The adapter
     * always receives all three counts; for example, setIdiomsCount(4) with 10 followers and 2
     * followings sends (4, 10, 2), and notifyDataSetChanged then makes the pager read the adapter
     * again.
     */
    public void setIdiomsCount(int idiomsCount) {
        this.idiomsCount = idiomsCount;
        pagerAdapter.setCounts(idiomsCount, followersCounts, followingsCount);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * FollowersFragment calls this with its list size each time its list refreshes; the adapter is
     * updated the same way as in setIdiomsCount.
     */
    public void setFollowersCounts(int followersCounts) {
        this.followersCounts = followersCounts;
        pagerAdapter.setCounts(idiomsCount, followersCounts, followingsCount);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * The field is set first so that the adapter gets the new followings count together with the
     * two stored ones.
     */
    public void setFollowingsCounts(int followingsCount) {
        this.followingsCount = followingsCount;
        pagerAdapter.setCounts(idiomsCount, followersCounts, followingsCount);
        pagerAdapter.notifyDataSetChanged();
    }

}
