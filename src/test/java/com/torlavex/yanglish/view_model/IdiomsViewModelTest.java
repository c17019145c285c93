package com.torlavex.yanglish.view_model;

import static com.torlavex.yanglish.Backend.idiom;
import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.read;
import static com.torlavex.yanglish.Backend.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.Backend;
import com.torlavex.yanglish.models.request.AddIdiomModel;
import com.torlavex.yanglish.models.request.ReportModel;
import com.torlavex.yanglish.models.response.IdiomModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
    public void postsPublicAndPrivateWithTheUsersFlag() {
        viewModel.addIdiom(new AddIdiomModel(me, "Break a leg", "Good luck", 0, 5L, 0), true);
        idle();
        viewModel.addIdiom(new AddIdiomModel(me, "Spill the beans", "Tell the secret", 0, 6L, 0), false);
        idle();

        assertEquals("Done", viewModel.returnAddIdiomResponse().getValue());
        String publicId = read("idioms/public").getChildren().iterator().next().getKey();
        String privateId = read("idioms/private").getChildren().iterator().next().getKey();
        assertEquals("Break a leg", read("idioms/public/" + publicId + "/idiom_text").getValue());
        assertEquals("Spill the beans", read("idioms/private/" + privateId + "/idiom_text").getValue());
        assertEquals(true, read("users/" + me + "/idioms/" + publicId).getValue());
        assertEquals(false, read("users/" + me + "/idioms/" + privateId).getValue());
    }

    @Test
    public void publicListCarriesCreatorsAndSearchMatchesPrefixes() {
        user("u2", "Bo Kim", "file:///bo.png");
        idiom("i1", "u2", "Hit the sack", 3, 1L);
        idiom("i2", "u2", "Hit the road", 1, 2L);
        idiom("i3", me, "Under the weather", 0, 3L);

        viewModel.getPublicIdioms(me);
        idle();
        List<IdiomModel> all = viewModel.returnPublicIdioms().getValue();
        assertEquals(3, all.size());
        for (IdiomModel idiom : all) {
            assertEquals(idiom.getCreator_id().equals("u2") ? "Bo Kim" : "Ada Lee", idiom.getCreator_name());
            assertTrue(idiom.getVisibility());
        }

        viewModel.getSearchIdioms("Hit the");
        idle();
        assertEquals(2, viewModel.returnSearchIdioms().getValue().size());
        viewModel.getSearchIdioms("the");
        idle();
        assertNull(viewModel.returnSearchIdioms().getValue());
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
