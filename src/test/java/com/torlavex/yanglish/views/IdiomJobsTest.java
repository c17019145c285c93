/*
 * Robolectric tests for actions on a single idiom: viewing its details and comments, commenting,
 * liking, saving, removing from saved, sharing, speaking, reporting, deleting and switching
 * privacy. seed() gives i1 two comments and a stored comment count of 2, and gives i2 none. Tests
 * reach an idiom through popularRow(), which builds a new HomeActivity into the home field.
 * openDetails() clicks that row and uses follow() to obtain the IdiomDetailsActivity the click
 * started. Each outcome is checked both on screen and by reading the stored paths back with
 * read().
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
import static com.torlavex.yanglish.Backend.tapMenuItem;
import static com.torlavex.yanglish.Backend.user;
import static com.torlavex.yanglish.Backend.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.database.DataSnapshot;
import com.torlavex.yanglish.Backend;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.databinding.ActivityIdiomDetailsBinding;
import com.torlavex.yanglish.databinding.ItemCommentListBinding;
import com.torlavex.yanglish.databinding.ItemIdiomListBinding;
import com.torlavex.yanglish.views.details.IdiomDetailsActivity;
import com.torlavex.yanglish.views.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Idiom details and the idiom actions, from a card of the launcher's list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class IdiomJobsTest {
    private static final long NOW = System.currentTimeMillis();
    /**
     * Replaced on every popularRow() call; anything that reads it must come after such a call,
     * which is why removeTakesTheIdiomOutOfSaved calls popularRow(0) only to build the screen.
     */
    private HomeActivity home;

    @Before
    public void seed() throws Exception {
        Backend.reset();
        user("u2", "Bo Kim", "file:///bo.png");
        user("u3", "Cy Fox", "file:///cy.png");
        // i2 has more likes, so popular row 0 is i2 ("Break a leg") and row 1 is i1 ("Hit the
        // sack").
        idiom("i1", "u2", "Hit the sack", 3, NOW - 2 * 3600_000);
        idiom("i2", "u3", "Break a leg", 7, NOW - 3600_000);
        // The comments were made 10 minutes and 1 minute ago, so "Me too" is the newer one and is
        // expected first in the details list.
        comment("u3", "Love it", NOW - 600_000);
        comment("u2", "Me too", NOW - 60_000);
        // The count lives on the idiom, apart from the comments node, so it is set to match the
        // two comments written above; the posting test expects it to rise to 3.
        write("idioms/public/i1/comments", 2);
    }

    /** A comment under a key that sorts by time, as push keys do. */
    private static void comment(String userId, String text, long time) {
        Map<String, Object> comment = new HashMap<>();
        comment.put("user_id", userId);
        comment.put("comment", text);
        comment.put("time", time);
        // The key is the millisecond time as a string. NOW - 600_000 and NOW - 60_000 have the
        // same number of digits, so string order matches time order.
        write("comments/i1/" + time, comment);
    }

    /** The launcher's popular list: Break a leg (7 likes) above Hit the sack (3). */
    private View popularRow(int position) {
        // Unlike FeedJobsTest.home(), there is no idle() here; row() is read straight after
        // setup().
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return row(home.findViewById(R.id.rv_popular_idioms), position);
    }

    private IdiomDetailsActivity openDetails(int position) {
        popularRow(position).performClick();
        // Takes the activity the row click started from home and builds it, so each call yields a
        // new details screen.
        return follow(home, IdiomDetailsActivity.class);
    }

    @Test
    public void detailsShowTheIdiomAndItsCommentsWithTheirWriters() {
        // Row 1 is i1, seeded 2 hours ago with 3 likes and a stored count of 2.
        IdiomDetailsActivity details = openDetails(1);
        assertEquals("Hit the sack", ((TextView) details.findViewById(R.id.tv_idiom_en)).getText().toString());
        assertEquals("Bo Kim", ((TextView) details.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("2 hours ago", ((TextView) details.findViewById(R.id.tv_idiom_time)).getText().toString());
        assertEquals("3", ((TextView) details.findViewById(R.id.tv_likes_count)).getText().toString());
        assertEquals("2", ((TextView) details.findViewById(R.id.tv_comments_count)).getText().toString());
        View comments = details.findViewById(R.id.rv_idiom_comments);
        // Newest first; each writer's name is resolved from the user record named by the comment's
        // user_id, u2 for Bo Kim and u3 for Cy Fox.
        assertEquals(Arrays.asList("Me too", "Love it"), rows(comments, R.id.tv_comment_content));
        assertEquals(Arrays.asList("Bo Kim", "Cy Fox"), rows(comments, R.id.tv_comment_user_name));
        // The row's data binding model also carries the writer's picture URL from that user
        // record.
        ItemCommentListBinding first = DataBindingUtil.getBinding(row(comments, 0));
        assertEquals("file:///bo.png", first.getModel().getUser_picture());

        // Row 0 is i2, which has no comments, so the empty text shows and the list is hidden.
        IdiomDetailsActivity noComments = openDetails(0);
        assertEquals(View.VISIBLE, noComments.findViewById(R.id.tv_no_comments).getVisibility());
        assertEquals(View.GONE, noComments.findViewById(R.id.rv_idiom_comments).getVisibility());
    }

    @Test
    public void commentIsStoredAndCountedForUsersAndAGuestIsAskedToLogIn() {
        // Nobody is signed in yet, so sending gets the login snackbar and the comments node keeps
        // its two children.
        IdiomDetailsActivity guest = openDetails(1);
        ((EditText) guest.findViewById(R.id.ed_comment_input)).setText("Nice");
        guest.findViewById(R.id.ib_send_comment).performClick();
        idle();
        assertNotNull(guest.findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(2, read("comments/i1").getChildrenCount());

        // A fresh home and details are opened after signing in, so the signed-in state is in place
        // when the screen is built.
        String me = signIn();
        IdiomDetailsActivity details = openDetails(1);
        EditText input = details.findViewById(R.id.ed_comment_input);
        // Input made only of spaces is ignored: no child is added.
        input.setText("   ");
        details.findViewById(R.id.ib_send_comment).performClick();
        idle();
        assertEquals(2, read("comments/i1").getChildrenCount());

        input.setText("Great one");
        details.findViewById(R.id.ib_send_comment).performClick();
        idle();
        // After a send the input is cleared, and the count goes from 2 to 3 both on screen and in
        // storage.
        assertEquals("", input.getText().toString());
        assertEquals("3", ((TextView) details.findViewById(R.id.tv_comments_count)).getText().toString());
        assertEquals(3L, read("idioms/public/i1/comments").getValue());
        assertEquals("Great one", rows(details.findViewById(R.id.rv_idiom_comments), R.id.tv_comment_content).get(0));
        // The new comment leads the list, with the signed-in user's name.
        assertEquals("Ada Lee", rows(details.findViewById(R.id.rv_idiom_comments), R.id.tv_comment_user_name).get(0));
        DataSnapshot stored = null;
        // Keeps the last child visited, which the test expects to be the comment just sent.
        for (DataSnapshot comment : read("comments/i1").getChildren()) stored = comment;
        assertEquals(me, stored.child("user_id").getValue());
    }

    @Test
    public void loadMoreOpensTheCommentsSheetAndBackClosesIt() {
        IdiomDetailsActivity details = openDetails(1);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(details.findViewById(R.id.bottom_sheet));
        // Load more expands the bottom sheet, which lists the same two comments newest first.
        details.findViewById(R.id.tv_load_more).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals(Arrays.asList("Me too", "Love it"),
                rows(details.findViewById(R.id.rv_idiom_comments_bottom_sheet), R.id.tv_comment_content));

        // With the sheet expanded, back only collapses it and the activity stays open.
        details.onBackPressed();
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertFalse(details.isFinishing());
    }

    @Test
    public void likeAndUnlikeFromAListRowAndFromDetails() throws Exception {
        String me = signIn();
        View likes = popularRow(1).findViewById(R.id.tv_likes_count);
        // Two clicks before idle() count as one like: 3 becomes 4, not back to 3. The liked record
        // stores the idiom id as its value.
        likes.performClick();
        likes.performClick();
        idle();
        assertEquals("4", rows(home.findViewById(R.id.rv_popular_idioms), R.id.tv_likes_count).get(1));
        assertEquals(4L, read("idioms/public/i1/likes").getValue());
        assertEquals("i1", read("users/" + me + "/liked/i1").getValue());

        // After a reload the card knows it is liked, so the next click unlikes, giving 3 likes and
        // no liked record.
        Backend.refresh(home.findViewById(R.id.refresh));
        row(home.findViewById(R.id.rv_popular_idioms), 1).findViewById(R.id.tv_likes_count).performClick();
        idle();
        assertEquals("3", rows(home.findViewById(R.id.rv_popular_idioms), R.id.tv_likes_count).get(1));
        assertFalse(read("users/" + me + "/liked/i1").exists());

        // After another reload the card shows not liked, so a click likes again, giving 4.
        Backend.refresh(home.findViewById(R.id.refresh));
        View card = row(home.findViewById(R.id.rv_popular_idioms), 1);
        assertFalse(((ItemIdiomListBinding) DataBindingUtil.getBinding(card)).getIdiom().isLiked());
        card.findViewById(R.id.tv_likes_count).performClick();
        idle();
        assertEquals("4", rows(home.findViewById(R.id.rv_popular_idioms), R.id.tv_likes_count).get(1));
        assertEquals(4L, read("idioms/public/i1/likes").getValue());

        // Row 0 is i2 with 7 likes; two quick clicks in details again count once, giving 8 and
        // liked.
        IdiomDetailsActivity details = openDetails(0);
        details.findViewById(R.id.tv_likes_count).performClick();
        details.findViewById(R.id.tv_likes_count).performClick();
        idle();
        assertEquals("8", ((TextView) details.findViewById(R.id.tv_likes_count)).getText().toString());
        ActivityIdiomDetailsBinding binding = DataBindingUtil.findBinding(details.findViewById(R.id.tv_likes_count));
        assertTrue(binding.getIdiomModel().isLiked());
        assertEquals("i2", read("users/" + me + "/liked/i2").getValue());
    }

    @Test
    public void saveStoresUnderTheUserOnceAndTheSavedTabListsIt() {
        String me = signIn();
        popularRow(0).findViewById(R.id.iv_idiom_options).performClick();
        // Row 0 is i2; the menu item is picked by its label, and the saved record stores the id as
        // its value.
        chooseMenuItem(home.getString(R.string.save));
        assertEquals("i2", read("users/" + me + "/saved/i2").getValue());

        // Already saved: only the toast, no second request.
        write("users/" + me + "/saved/i2", null);
        // Clears earlier toasts so the check below sees only this action's toast.
        ShadowToast.reset();
        row(home.findViewById(R.id.rv_popular_idioms), 0).findViewById(R.id.iv_idiom_options).performClick();
        chooseMenuItem(home.getString(R.string.save));
        assertEquals(home.getString(R.string.idiom_saved), ShadowToast.getTextOfLatestToast());
        assertFalse(read("users/" + me + "/saved/i2").exists());

        // Row 1 is i1; the saved tab then lists only i1, since i2's record was cleared above.
        row(home.findViewById(R.id.rv_popular_idioms), 1).findViewById(R.id.iv_idiom_options).performClick();
        chooseMenuItem(home.getString(R.string.save));
        home.findViewById(R.id.navigation_saved).performClick();
        idle();
        assertEquals(Arrays.asList("Hit the sack"), rows(home.findViewById(R.id.rv_saved_idioms), R.id.tv_idiom_en));
    }

    @Test
    public void removeTakesTheIdiomOutOfSaved() {
        String me = signIn();
        // Both are saved before the screen is built, so the saved tab starts with two rows.
        write("users/" + me + "/saved/i1", "i1");
        write("users/" + me + "/saved/i2", "i2");
        popularRow(0);
        home.findViewById(R.id.navigation_saved).performClick();
        idle();
        View saved = home.findViewById(R.id.rv_saved_idioms);
        assertEquals(2, rows(saved, R.id.tv_idiom_en).size());

        row(saved, 0).findViewById(R.id.iv_idiom_options).performClick();
        // Read before removing, since the row's content changes once the item is gone.
        String removed = rows(saved, R.id.tv_idiom_en).get(0);
        chooseMenuItem(home.getString(R.string.remove_saved));
        // The row goes from the list and the record from storage, leaving one of each.
        assertEquals(1, rows(saved, R.id.tv_idiom_en).size());
        assertFalse(rows(saved, R.id.tv_idiom_en).contains(removed));
        assertEquals(1, read("users/" + me + "/saved").getChildrenCount());

        // A second removal asked for before the first answers: the list still shows what is saved.
        idiom("i3", "u2", "Cold feet", 1, NOW);
        write("users/" + me + "/saved/i3", "i3");
        home.findViewById(R.id.navigation_feed).performClick();
        home.findViewById(R.id.navigation_saved).performClick();
        idle();
        saved = home.findViewById(R.id.rv_saved_idioms);
        row(saved, 0).findViewById(R.id.iv_idiom_options).performClick();
        tapMenuItem(home.getString(R.string.remove_saved));
        ((RecyclerView) saved).getChildAt(1).findViewById(R.id.iv_idiom_options).performClick();
        tapMenuItem(home.getString(R.string.remove_saved));
        // Builds the expected list from storage, mapping each saved id to its public idiom text,
        // so the rows must match what is actually stored, in that order.
        List<String> left = new ArrayList<>();
        for (DataSnapshot id : read("users/" + me + "/saved").getChildren())
            left.add(read("idioms/public/" + id.getValue() + "/idiom_text").getValue(String.class));
        assertEquals(left, rows(saved, R.id.tv_idiom_en));
    }

    @Test
    public void shareOffersTheIdiomTranslationAndStoreLink() {
        // Row 0 is i2; share fires a chooser that wraps the send intent.
        popularRow(0).findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Three lines: the idiom, its seeded translation and the store link.
        assertEquals("Break a leg\nBreak a leg (translated)\nhttp://play.google.com/store/apps/details?id=com.torlavex.yanglish",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void speakerAndSpeechSayTheIdiom() {
        // The card's speaker speaks the idiom's text; below, tv_speech in details does the same
        // for i1.
        popularRow(0).findViewById(R.id.ib_text_to_speech).performClick();
        assertEquals("Break a leg", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        IdiomDetailsActivity details = openDetails(1);
        details.findViewById(R.id.tv_speech).performClick();
        assertEquals("Hit the sack", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void reportNeedsAReasonAndIsStored() {
        String me = signIn();
        popularRow(0).findViewById(R.id.iv_idiom_options).performClick();
        chooseMenuItem(home.getString(R.string.report));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With an empty reason the field is flagged and nothing is stored under reports.
        dialog.findViewById(R.id.btn_report_idiom).performClick();
        idle();
        assertNotNull(((EditText) dialog.findViewById(R.id.ed_report_message)).getError());
        assertNull(read("reports").getValue());

        ((EditText) dialog.findViewById(R.id.ed_report_message)).setText("Wrong meaning");
        // With a reason, the report stores the idiom id, the reason and the reporter's id, then
        // toasts and closes.
        dialog.findViewById(R.id.btn_report_idiom).performClick();
        idle();
        DataSnapshot report = read("reports").getChildren().iterator().next();
        assertEquals("i2", report.child("idiom_id").getValue());
        assertEquals("Wrong meaning", report.child("reason").getValue());
        assertEquals(me, report.child("user_id").getValue());
        assertEquals(home.getString(R.string.report_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ownerDeletesAnIdiomFromItsNodeTheRecordAndTheList() {
        String me = signIn();
        // Owned by the signed-in user; with 9 likes it tops i2's 7, so row 0 is this idiom.
        idiom("i3", me, "Piece of cake", 9, NOW);
        popularRow(0).findViewById(R.id.iv_idiom_options).performClick();
        chooseMenuItem(home.getString(R.string.delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_delete_idiom).performClick();
        // Delete removes the public node and the user's record, leaving the list with the two
        // seeded idioms.
        idle();
        assertFalse(read("idioms/public/i3").exists());
        assertFalse(read("users/" + me + "/idioms/i3").exists());
        assertEquals(Arrays.asList("Break a leg", "Hit the sack"), rows(home.findViewById(R.id.rv_popular_idioms), R.id.tv_idiom_en));
        assertFalse(dialog.isShowing());

        // i3 is gone, so i4 with 9 likes becomes row 0 of the new home; deleting from details also
        // finishes that activity.
        idiom("i4", me, "Cold feet", 9, NOW);
        IdiomDetailsActivity details = openDetails(0);
        details.findViewById(R.id.iv_idiom_details_options).performClick();
        chooseMenuItem(details.getString(R.string.delete));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_delete_idiom).performClick();
        idle();
        assertFalse(read("idioms/public/i4").exists());
        assertTrue(details.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ownerSwitchesPrivacyUnderTheSameId() {
        String me = signIn();
        idiom("i3", me, "Piece of cake", 9, NOW);
        IdiomDetailsActivity details = openDetails(0);
        details.findViewById(R.id.iv_idiom_details_options).performClick();
        // The idiom moves to idioms/private under the same id and keeps its 9 likes. The user's
        // record becomes false, and the bound model reports it as not visible.
        chooseMenuItem(details.getString(R.string.switch_privacy));
        assertFalse(read("idioms/public/i3").exists());
        assertEquals("Piece of cake", read("idioms/private/i3/idiom_text").getValue());
        assertEquals(9L, read("idioms/private/i3/likes").getValue());
        assertEquals(false, read("users/" + me + "/idioms/i3").getValue());
        ActivityIdiomDetailsBinding binding = DataBindingUtil.findBinding(details.findViewById(R.id.tv_idiom_en));
        assertFalse(binding.getIdiomModel().getVisibility());

        details.findViewById(R.id.iv_idiom_details_options).performClick();
        // Switching back sets the record to true and restores the public node.
        chooseMenuItem(details.getString(R.string.switch_privacy));
        assertEquals(true, read("users/" + me + "/idioms/i3").getValue());
        assertTrue(read("idioms/public/i3").exists());
    }
}
