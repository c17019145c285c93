/*
 * Hosts the main screen. Its data-bound layout has a bottom navigation that swaps a new feed,
 * saved or profile fragment into nav_host_fragment, while the contact-us item starts a separate
 * activity instead. The feed is added only on a first start, because after re-creation the
 * fragment manager restores whatever was shown.
 */
package com.torlavex.yanglish.views.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.torlavex.yanglish.R;
import com.torlavex.yanglish.databinding.ActivityHomeBinding;
import com.torlavex.yanglish.views.contact_us.ContactUsActivity;
import com.torlavex.yanglish.views.feed.FeedFragment;
import com.torlavex.yanglish.views.profile.ProfileFragment;
import com.torlavex.yanglish.views.saved.SavedFragment;

/**
 * The launcher: the bottom navigation swaps the feed, saved and profile screens in
 * nav_host_fragment, feed first, and opens contact us.
 */
public class HomeActivity extends AppCompatActivity {

    private ActivityHomeBinding homeBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);

        // Returning true marks the tapped item as selected. Each tab builds a new fragment, so a
        // tab's screen starts afresh on every switch.
        homeBinding.navView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.navigation_feed:
                    showFragment(new FeedFragment());
                    return true;
                case R.id.navigation_saved:
                    showFragment(new SavedFragment());
                    return true;
                case R.id.navigation_profile:
                    showFragment(new ProfileFragment());
                    return true;
                case R.id.navigation_contact_us:
                    // Contact us is a screen of its own, so the current tab stays selected.
                    startActivity(new Intent(this, ContactUsActivity.class));
                    return false;
            }
            // Any other item id is ignored and left unselected.
            return false;
        });

        // A non-null bundle means the fragment manager is restoring the previous fragment, and
        // adding the feed again would replace it.
        if (savedInstanceState == null)
            showFragment(new FeedFragment());
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    }
}
