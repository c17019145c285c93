/*
 * Serves the three profile pages to a pager and builds each tab title from a string resource and a
 * count. The counts array sets both the page count, always three, and the number shown after each
 * title. setCounts replaces the array, and getPageTitle reads it on every call. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package com.torlavex.yanglish.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torlavex.yanglish.R;
import com.torlavex.yanglish.views.profile_followers_fragment.FollowersFragment;
import com.torlavex.yanglish.views.profile_followings_fragment.FollowingsFragment;
import com.torlavex.yanglish.views.profile_idioms_fragment.ProfileIdiomsFragment;

/**
 * The profile's pages: the user's idioms, followers and followings. A title shows its count when
 * there is one.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private int[] counts;

    public ViewPagerAdapter(FragmentManager fragmentManager, Context context, int idiomsCount,
                            int followersCount, int followingsCount) {
        // Pages that are not shown stay at most started; only the current one reaches resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        setCounts(idiomsCount, followersCount, followingsCount);
    }

    public void setCounts(int idiomsCount, int followersCount, int followingsCount) {
        counts = new int[]{idiomsCount, followersCount, followingsCount};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 gets FollowingsFragment; because getCount is 3, only
        // position 2 does.
        if (position == 0)
            return new ProfileIdiomsFragment();
        else if (position == 1)
            return new FollowersFragment();
        return new FollowingsFragment();
    }

    @Override
    public int getCount() {
        // Always 3, because setCounts always builds a three-element array.
        return counts.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles follow the same order as getItem: idioms, followers, followings. A position
        // above 2 would throw ArrayIndexOutOfBoundsException here.
        int[] titles = {R.string.tab_idioms, R.string.tab_followers, R.string.tab_followings};
        String title = context.getString(titles[position]);
        // Example: followersCount 12 gives the followers title followed by " (12)"; a count of 0
        // or less leaves the title on its own.
        return counts[position] > 0 ? title + " (" + counts[position] + ")" : title;
    }
}
