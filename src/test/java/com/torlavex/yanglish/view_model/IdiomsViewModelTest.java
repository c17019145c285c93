package com.torlavex.yanglish.view_model;

import static com.torlavex.yanglish.Backend.idiom;
import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.read;
import static com.torlavex.yanglish.Backend.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.Backend;
import com.torlavex.yanglish.models.request.ReportModel;
import com.torlavex.yanglish.models.response.IdiomModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdiomsViewModelTest {
    private IdiomsViewModel viewModel;
    private String me;

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        new LoginViewModel().tryToLogin();
        idle();
        me = FirebaseAuth.getInstance().getUid();
        user(me, "Ada Lee", "file:///ada.png");
        viewModel = new IdiomsViewModel();
    }

    @Test
    public void likeAndUnlikeMoveTheCountAndTheLikedList() {
        idiom("i1", "u2", "Hit the sack", 4, 1L);

        viewModel.updateIdiomLikes(true, "i1", me, 2, "public");
        idle();
        assertEquals(Integer.valueOf(5), viewModel.returnAddLikeResponse().getValue().get(2));
        assertEquals(5L, read("idioms/public/i1/likes").getValue());
        assertEquals("i1", read("users/" + me + "/liked/i1").getValue());

        viewModel.updateIdiomLikes(false, "i1", me, 2, "public");
        idle();
        assertEquals(4L, read("idioms/public/i1/likes").getValue());
        assertFalse(read("users/" + me + "/liked/i1").exists());
    }

    @Test
    public void savedIdiomsLandUnderTheUserAndLeave() {
        user("u2", "Bo Kim", "file:///bo.png");
        idiom("i1", "u2", "Hit the sack", 0, 1L);

        viewModel.saveIdiom(me, "i1", 0);
        idle();
        assertEquals("i1", read("users/" + me + "/saved/i1").getValue());
        viewModel.getUserSavedIdioms(me);
        idle();
        assertEquals("Bo Kim", viewModel.returnUserSavedIdioms().getValue().get(0).getCreator_name());

        viewModel.removeSavedIdiom(me, "i1", 0);
        idle();
        assertEquals(Integer.valueOf(0), viewModel.returnRemoveSaveIdiomResponse().getValue());
        assertFalse(read("users/" + me + "/saved").exists());
    }

    @Test
    public void deleteAndPrivacySwitchKeepTheUserRecordInStep() {
        idiom("i1", me, "Hit the sack", 2, 1L);
        idiom("i2", me, "Hit the road", 0, 2L);

        viewModel.getUserIdioms(me, "Ada Lee", "file:///ada.png", me);
        idle();
        IdiomModel first = viewModel.returnUserIdioms().getValue().get(0);
        viewModel.switchIdiomPrivacy(first, 0);
        idle();
        assertFalse(read("idioms/public/i1").exists());
        assertEquals(2L, read("idioms/private/i1/likes").getValue());
        assertEquals(false, read("users/" + me + "/idioms/i1").getValue());

        viewModel.deleteIdiom("i2", me, "public", 1);
        idle();
        assertEquals(Integer.valueOf(1), viewModel.returnDeleteIdiomResponse().getValue());
        assertFalse(read("idioms/public/i2").exists());
        assertFalse(read("users/" + me + "/idioms/i2").exists());
    }

    @Test
    public void reportIsStored() {
        viewModel.reportIdiom(new ReportModel("i1", "Wrong meaning", me));
        idle();
        assertEquals("Done", viewModel.returnReportIdiomResponse().getValue());
        assertEquals("Wrong meaning", read("reports").getChildren().iterator().next().child("reason").getValue());
    }
}
