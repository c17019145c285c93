/*
 * Robolectric tests of the profile screens that open from the home screen. They cover the
 * signed-in user's own profile tab with its idioms, followers and followings pages, the edit icon,
 * and another user's profile opened from a popular idiom card. seed() resets the Backend and
 * stores two other users with their idioms before each test. Tests that need a signed-in user call
 * signInWithPeople() first, and only then build a HomeActivity so the screens load that data. Each
 * click that starts work is followed by idle() before its result is read, and pages are switched
 * by moving the ViewPager.
 */
package com.torlavex.yanglish.views;

import static com.torlavex.yanglish.Backend.chooseMenuItem;
import static com.torlavex.yanglish.Backend.follow;
import static com.torlavex.yanglish.Backend.idiom;
import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.read;
import static com.torlavex.yanglish.Backend.row;
import static com.torlavex.yanglish.Backend.rows;
import static com.torlavex.yanglish.Backend.signIn;
import static com.torlavex.yanglish.Backend.user;
import static com.torlavex.yanglish.Backend.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.torlavex.yanglish.Backend;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.databinding.ActivityUserProfileBinding;
import com.torlavex.yanglish.databinding.FragmentProfileBinding;
import com.torlavex.yanglish.databinding.ItemFollowBinding;
import com.torlavex.yanglish.databinding.ItemIdiomListBinding;
import com.torlavex.yanglish.views.complete_data.CompleteDataActivity;
import com.torlavex.yanglish.views.home.HomeActivity;
import com.torlavex.yanglish.views.login.LoginActivity;
import com.torlavex.yanglish.views.profile.ProfileFragment;
import com.torlavex.yanglish.views.profile_visit.UserProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/** Profiles and people, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ProfileJobsTest {
    /**
     * Captured once when the class loads and shared by every test, and idiom times are set
     * relative to it: i3 is one hour older (3600_000 ms), i1 is two hours older and i2 is stamped
     * NOW itself.
     */
    private static final long NOW = System.currentTimeMillis();

    /**
     * Runs before each test so every test starts from the same people: u2 (Bo Kim) owns i3 and i4,
     * and u3 (Cy Fox) owns nothing.
     */
    @Before
    public void seed() throws Exception {
        // The stub FirebaseDatabase and FirebaseAuth are static singletons that outlive a single
        // test, so the Backend is reset before anything is seeded.
        Backend.reset();
        user("u2", "Bo Kim", "file:///bo.png");
        user("u3", "Cy Fox", "file:///cy.png");
        idiom("i3", "u2", "Break a leg", 7, NOW - 3600_000);
        // u2's i4 is only a text under idioms/private plus a false entry in u2's idiom list. It
        // still counts toward the "2 idioms" on Bo Kim's follower row, but it is not listed on his
        // visited profile.
        write("idioms/private/i4/idiom_text", "Keep it quiet");
        write("users/u2/idioms/i4", false);
    }

    /** Signs in with a public and a private idiom, followed by u2 and following u3. */
    private String signInWithPeople() {
        String me = signIn();
        idiom("i1", me, "Hit the sack", 3, NOW - 2 * 3600_000);
        // i2 is written field by field under idioms/private and marked false in the user's own
        // idiom list, the shape the own profile shows as a row whose getVisibility() is false.
        write("idioms/private/i2/idiom_text", "Spill the beans");
        write("idioms/private/i2/idiom_translation", "Tell");
        write("idioms/private/i2/likes", 0);
        write("idioms/private/i2/comments", 0);
        write("idioms/private/i2/time", NOW);
        write("users/" + me + "/idioms/i2", false);
        // u2 follows this user but not the other way round, so this user's followers entry for u2
        // starts false. The follow-back test expects it to turn true once the follow runs both
        // ways.
        write("users/u2/followings/" + me, true);
        write("users/" + me + "/followers/u2", false);
        // This user follows u3 one way; unfollowing must delete both this entry and u3's followers
        // entry rather than set them false.
        write("users/" + me + "/followings/u3", true);
        write("users/u3/followers/" + me, false);
        return me;
    }

    /**
     * Builds a fresh HomeActivity and switches to the profile tab, so a test that signs in after
     * an earlier call builds a new one to see the signed-in profile.
     */
    private HomeActivity profile() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_profile).performClick();
        idle();
        return home;
    }

    /**
     * Pager positions are 0 for idioms, 1 for followers and 2 for followings, as the lists checked
     * after each move show.
     */
    private static void page(HomeActivity home, int position) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(position);
        idle();
    }

    @Test
    public void ownProfileShowsTheUserTheirIdiomsAndPeople() {
        // Before sign-in the profile tab shows the unauthenticated message.
        HomeActivity guest = profile();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.tv_profile_unauthenticated).getVisibility());

        String me = signInWithPeople();
        HomeActivity home = profile();
        assertEquals(View.GONE, home.findViewById(R.id.tv_profile_unauthenticated).getVisibility());
        // The profile fragment's binding holds the loaded user, so the image URL is checked on the
        // model rather than on an image view.
        FragmentProfileBinding binding = DataBindingUtil.findBinding(home.findViewById(R.id.container_profile));
        assertEquals("Ada Lee", binding.tvProfileName.getText().toString());
        assertEquals(me + "@example.com", binding.tvProfileEmail.getText().toString());
        assertEquals("file:///ada.png", binding.getUser().getImage());

        View idioms = home.findViewById(R.id.rv_profile_idioms);
        // Compared as sets because the test fixes which idioms are listed (public i1 and private
        // i2) but not their order.
        assertEquals(new HashSet<>(Arrays.asList("Hit the sack", "Spill the beans")), new HashSet<>(rows(idioms, R.id.tv_idiom_en)));
        // The private row is found by the index of its text, since row order is not fixed.
        ItemIdiomListBinding privateRow = DataBindingUtil.getBinding(row(idioms, rows(idioms, R.id.tv_idiom_en).indexOf("Spill the beans")));
        assertFalse(privateRow.getIdiom().getVisibility());

        page(home, 1);
        assertEquals(Collections.singletonList("Bo Kim"), rows(home.findViewById(R.id.rv_followers), R.id.tv_item_follow_name));
        // The followers tab title carries the count, here one follower, u2.
        assertEquals(home.getString(R.string.tab_followers) + " (1)", ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).getText().toString());
        page(home, 2);
        assertEquals(Collections.singletonList("Cy Fox"), rows(home.findViewById(R.id.rv_followings), R.id.tv_item_follow_name));

        // Back on the idioms page, whose view was rebuilt, a delete takes out that one idiom.
        page(home, 0);
        idioms = home.findViewById(R.id.rv_profile_idioms);
        row(idioms, rows(idioms, R.id.tv_idiom_en).indexOf("Hit the sack")).findViewById(R.id.iv_idiom_options).performClick();
        chooseMenuItem(home.getString(R.string.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_idiom).performClick();
        idle();
        // The list is read from the same view found before the delete, so it must change in place;
        // only i2 remains.
        assertEquals(Collections.singletonList("Spill the beans"), rows(idioms, R.id.tv_idiom_en));
    }

    @Test
    public void editIconOpensCompleteDataWithTheName() {
        signInWithPeople();
        HomeActivity home = profile();
        home.findViewById(R.id.iv_edit_profile).performClick();
        CompleteDataActivity edit = follow(home, CompleteDataActivity.class);
        // The stored "Ada Lee" arrives in the form as separate first and last names.
        assertEquals("Ada", ((TextView) edit.findViewById(R.id.et_first_name)).getText().toString());
        assertEquals("Lee", ((TextView) edit.findViewById(R.id.et_last_name)).getText().toString());
    }

    @Test
    public void followListsShowPeopleAndFollowOrUnfollowFromARow() {
        String me = signInWithPeople();
        HomeActivity home = profile();
        page(home, 1);
        // Row 0 is u2, the only follower.
        View follower = row(home.findViewById(R.id.rv_followers), 0);
        ItemFollowBinding binding = DataBindingUtil.getBinding(follower);
        assertEquals("file:///bo.png", binding.getModel().getImage());
        // Both u2's public i3 and private i4 are counted.
        assertEquals("2 idioms", ((TextView) follower.findViewById(R.id.tv_item_follow_mutual)).getText().toString());
        // The follow action shows because this user does not follow u2 yet.
        assertEquals(View.VISIBLE, follower.findViewById(R.id.tv_item_follow_follow_action).getVisibility());
        follower.findViewById(R.id.tv_item_follow_follow_action).performClick();
        idle();
        assertEquals(home.getString(R.string.follow_done), ShadowToast.getTextOfLatestToast());
        // Following back writes three flags: this user's followings entry, u2's followers entry,
        // and this user's followers entry for u2, now true because the follow is mutual.
        assertEquals(true, read("users/" + me + "/followings/u2").getValue());
        assertEquals(true, read("users/u2/followers/" + me).getValue());
        assertEquals(true, read("users/" + me + "/followers/u2").getValue());

        page(home, 2);
        View following = row(home.findViewById(R.id.rv_followings), 0);
        assertEquals("Cy Fox", ((TextView) following.findViewById(R.id.tv_item_follow_name)).getText().toString());
        // A followed person's row shows the following label instead of the follow action, and
        // tapping that label unfollows.
        assertEquals(View.VISIBLE, following.findViewById(R.id.tv_item_follow_following).getVisibility());
        following.findViewById(R.id.tv_item_follow_following).performClick();
        idle();
        assertEquals(home.getString(R.string.unfollow_done), ShadowToast.getTextOfLatestToast());
        // Unfollowing deletes both entries rather than writing false.
        assertFalse(read("users/" + me + "/followings/u3").exists());
        assertFalse(read("users/u3/followers/" + me).exists());

        // Each time the page is built again it lists who is followed now, down to no one.
        page(home, 0);
        page(home, 2);
        // After the rebuild, the only person followed is u2, followed earlier in this test. Row 0
        // is taken here, checked, and then unfollowed.
        following = row(home.findViewById(R.id.rv_followings), 0);
        assertEquals(Collections.singletonList("Bo Kim"), rows(home.findViewById(R.id.rv_followings), R.id.tv_item_follow_name));
        following.findViewById(R.id.tv_item_follow_following).performClick();
        idle();
        page(home, 0);
        page(home, 2);
        assertEquals(Collections.emptyList(), rows(home.findViewById(R.id.rv_followings), R.id.tv_item_follow_name));
    }

    /**
     * Opens the creator of the first popular idiom card through the given view, image or name; the
     * tests expect that card to be Bo Kim's i3.
     */
    private UserProfileActivity visitBoKim(int creatorView) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        View card = row(home.findViewById(R.id.rv_popular_idioms), 0);
        card.findViewById(creatorView).performClick();
        return follow(home, UserProfileActivity.class);
    }

    @Test
    public void creatorsProfileShowsThemAndTheFollowState() {
        UserProfileActivity asGuest = visitBoKim(R.id.iv_user_image);
        ActivityUserProfileBinding binding = DataBindingUtil.findBinding(asGuest.findViewById(R.id.container_user_profile));
        assertEquals("Bo Kim", binding.tvUserProfileName.getText().toString());
        assertEquals("file:///bo.png", binding.getUser().getImage());
        // Only the public i3 is listed, because the private i4 is not shown to visitors.
        assertEquals(Collections.singletonList("Break a leg"), rows(asGuest.findViewById(R.id.rv_user_idioms), R.id.tv_idiom_en));
        // A guest tapping the like count gets a snackbar, and its action starts LoginActivity
        // instead of liking.
        row(asGuest.findViewById(R.id.rv_user_idioms), 0).findViewById(R.id.tv_likes_count).performClick();
        idle();
        asGuest.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(asGuest).getNextStartedActivity().getComponent().getClassName());

        String me = signInWithPeople();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Row 1 is now the signed-in user's own i1. Tapping one's own name stays in HomeActivity
        // and shows the profile tab rather than opening UserProfileActivity.
        row(home.findViewById(R.id.rv_popular_idioms), 1).findViewById(R.id.tv_user_name).performClick();
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof ProfileFragment);

        UserProfileActivity visit = visitBoKim(R.id.tv_user_name);
        // The follow action shows because this user does not yet follow u2.
        assertEquals(View.VISIBLE, visit.findViewById(R.id.tv_follow_action).getVisibility());
        visit.findViewById(R.id.tv_follow_action).performClick();
        idle();
        assertEquals(View.VISIBLE, visit.findViewById(R.id.tv_following_action).getVisibility());
        assertEquals(View.GONE, visit.findViewById(R.id.tv_follow_action).getVisibility());
        assertTrue(read("users/" + me + "/followings/u2").exists());

        UserProfileActivity again = visitBoKim(R.id.tv_user_name);
        // A fresh visit reads the stored follow, so the following action shows from the start.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_following_action).getVisibility());
        again.findViewById(R.id.tv_following_action).performClick();
        idle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_follow_action).getVisibility());
        // Unfollowing from the visited profile removes the followings entry again.
        assertFalse(read("users/" + me + "/followings/u2").exists());
    }
}
