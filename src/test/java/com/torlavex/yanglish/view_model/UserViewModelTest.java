/*
 * Checks UserViewModel's follow rules against the database: the follow_back flags on each side, an
 * empty followers list, and what a guest gets. Each test starts from a reset store that holds one
 * other user, u2, and a new view model.
 */
package com.torlavex.yanglish.view_model;

import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.read;
import static com.torlavex.yanglish.Backend.user;
import static com.torlavex.yanglish.Backend.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The follow rules the screens' tests do not reach. */
@RunWith(RobolectricTestRunner.class)
public class UserViewModelTest {
    private UserViewModel viewModel;

    @Before
    public void clean() throws Exception {
        Backend.reset();
        user("u2", "Bo Kim", "file:///bo.png");
        viewModel = new UserViewModel();
    }

    @Test
    public void followBackFlagsFollowWhetherTheOtherSideFollows() {
        new LoginViewModel().tryToLogin();
        idle();
        String me = FirebaseAuth.getInstance().getUid();

        // u2 does not follow me, so my entry among their followers is not followed back.
        viewModel.sendFollowRequest("u2");
        idle();
        assertEquals(false, read("users/u2/followers/" + me).getValue());
        // Unfollowing removes both entries, so the second part starts with no links between the
        // two users.
        viewModel.sendUnFollowRequest("u2");
        idle();

        // u2 follows me and I follow back, then unfollow: their entry among my followers turns false.
        write("users/" + me + "/followers/u2", false);
        // Because u2 is already among my followers, the follow also sets that entry to true.
        viewModel.sendFollowRequest("u2");
        idle();
        assertEquals(true, read("users/" + me + "/followers/u2").getValue());
        viewModel.sendUnFollowRequest("u2");
        idle();
        assertEquals("Done", viewModel.getUnFollowRequest().getValue());
        // Unfollowing keeps u2's entry among my followers but sets it to false, and it removes my
        // entry under u2's followers entirely.
        assertEquals(false, read("users/" + me + "/followers/u2").getValue());
        assertFalse(read("users/u2/followers/" + me).exists());
    }

    @Test
    public void followersOfSomeoneWithNoneAreAnEmptyList() {
        // u2 has no followers node, yet the list arrives as an empty list rather than null.
        viewModel.getUserFollowers("u2");
        idle();
        assertEquals(Collections.emptyList(), viewModel.returnUserFollowers().getValue());
    }

    @Test
    public void guestCannotFollow() {
        // No one is signed in after reset, so the follow posts "error" and the following check
        // leaves its value unset.
        viewModel.sendFollowRequest("u2");
        idle();
        assertEquals("error", viewModel.getFollowRequest().getValue());
        viewModel.checkIfFollowing("u2");
        idle();
        assertNull(viewModel.getFollowingStatus().getValue());
    }
}
