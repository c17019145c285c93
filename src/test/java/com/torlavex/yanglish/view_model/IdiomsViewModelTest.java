/*
 * Checks that a user's saved list keeps only the entries whose idiom still exists among the public
 * idioms.
 */
package com.torlavex.yanglish.view_model;

import static com.torlavex.yanglish.Backend.idiom;
import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.user;
import static com.torlavex.yanglish.Backend.write;
import static org.junit.Assert.assertEquals;

import com.torlavex.yanglish.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdiomsViewModelTest {

    @Test
    public void savedListLeavesOutIdiomsThatNoLongerExist() throws Exception {
        Backend.reset();
        user("u2", "Bo Kim", "file:///bo.png");
        idiom("i1", "u2", "Hit the sack", 0, 1L);
        // me saves two ids, but only i1 has a public idiom, so the list should hold one item whose
        // text is Hit the sack.
        write("users/me/saved/i1", "i1");
        write("users/me/saved/gone", "gone");
        IdiomsViewModel viewModel = new IdiomsViewModel();

        // The load is asynchronous, so idle runs the queued database callbacks before the LiveData
        // value is read.
        viewModel.getUserSavedIdioms("me");
        idle();
        assertEquals(1, viewModel.returnUserSavedIdioms().getValue().size());
        assertEquals("Hit the sack", viewModel.returnUserSavedIdioms().getValue().get(0).getIdiom_text());
    }
}
