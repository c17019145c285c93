package com.torlavex.yanglish.view_model;

import static com.torlavex.yanglish.Backend.idiom;
import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.read;
import static com.torlavex.yanglish.Backend.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.torlavex.yanglish.Backend;
import com.torlavex.yanglish.models.response.CommentModel;
import com.torlavex.yanglish.models.response.IdiomModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsViewModelTest {

    @Before
    public void clean() throws Exception {
        Backend.reset();
    }

    @Test
    public void commentsStartEmptyThenFollowEachNewComment() {
        user("u2", "Bo Kim", "file:///bo.png");
        idiom("i1", "u2", "Hit the sack", 0, 1L);
        IdiomModel idiom = new IdiomModel();
        idiom.setIdiom_id("i1");
        idiom.setVisibility(true);
        DetailsViewModel viewModel = new DetailsViewModel();

        viewModel.retrieveComments("i1");
        idle();
        assertEquals("empty", viewModel.getErrorResponse().getValue());
        assertNull(viewModel.getCommentsList().getValue());

        CommentModel comment = new CommentModel();
        comment.setUser_id("u2");
        comment.setComment("So true");
        comment.setTime(10L);
        viewModel.addComment(comment, idiom);
        idle();

        assertEquals("success", viewModel.getAddUserComment().getValue());
        assertEquals(1L, read("idioms/public/i1/comments").getValue());
        CommentModel shown = viewModel.getCommentsList().getValue().get(0);
        assertEquals("So true", shown.getComment());
        assertEquals("Bo Kim", shown.getUser_name());
        assertEquals("file:///bo.png", shown.getUser_picture());
    }
}
