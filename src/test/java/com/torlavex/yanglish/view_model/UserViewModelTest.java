package com.torlavex.yanglish.view_model;

import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.read;
import static com.torlavex.yanglish.Backend.user;
import static com.torlavex.yanglish.Backend.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.Backend;
import com.torlavex.yanglish.models.request.MessageModel;
import com.torlavex.yanglish.models.response.FollowerModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserViewModelTest {
    private UserViewModel viewModel;
    private String me;

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        new LoginViewModel().tryToLogin();
        idle();
        me = FirebaseAuth.getInstance().getUid();
        user(me, "Ada Lee", "file:///ada.png");
        user("u2", "Bo Kim", "file:///bo.png");
        user("u3", "Cy Fox", "file:///cy.png");
        viewModel = new UserViewModel();
    }

    @Test
    public void followingBackAndUnfollowingKeepBothSidesInStep() {
        // u2 already follows me; u3 does not.
        write("users/u2/followings/" + me, true);
        write("users/" + me + "/followers/u2", false);
        write("users/u3/idioms/i1", true);

        viewModel.sendFollowRequest("u2");
        idle();
        viewModel.sendFollowRequest("u3");
        idle();
        assertEquals("Done", viewModel.getFollowRequest().getValue());
        assertEquals(true, read("users/" + me + "/followers/u2").getValue());
        assertEquals(true, read("users/u2/followers/" + me).getValue());
        assertEquals(false, read("users/u3/followers/" + me).getValue());

        viewModel.getUserFollowings(me);
        idle();
        assertEquals(2, viewModel.returnUserFollowings().getValue().size());
        for (FollowerModel following : viewModel.returnUserFollowings().getValue()) {
            assertTrue(following.isFollow_back());
            assertEquals(following.getUser_id().equals("u3") ? 1L : 0L, following.getIdioms_count());
        }

        viewModel.checkIfFollowing("u2");
        idle();
        assertTrue(viewModel.getFollowingStatus().getValue());

        viewModel.sendUnFollowRequest("u2");
        idle();
        assertFalse(read("users/" + me + "/followings/u2").exists());
        assertFalse(read("users/u2/followers/" + me).exists());
        assertEquals(false, read("users/" + me + "/followers/u2").getValue());
        viewModel.checkIfFollowing("u2");
        idle();
        assertFalse(viewModel.getFollowingStatus().getValue());

        viewModel.getUserFollowers(me);
        idle();
        FollowerModel follower = viewModel.returnUserFollowers().getValue().get(0);
        assertEquals("Bo Kim", follower.getName());
        assertFalse(follower.isFollow_back());
    }

    @Test
    public void guestCannotFollow() throws Exception {
        Backend.reset();
        viewModel.sendFollowRequest("u2");
        idle();
        assertEquals("error", viewModel.getFollowRequest().getValue());
        assertNull(viewModel.getFollowingStatus().getValue());
    }

    @Test
    public void contactMessageIsStored() {
        viewModel.sendMessage(new MessageModel(me, "Ada", "ada@example.com", "Hello"));
        idle();
        assertEquals("Done", viewModel.returnSendMessageResponse().getValue());
        assertEquals("Hello", read("messages").getChildren().iterator().next().child("message").getValue());
    }
}
