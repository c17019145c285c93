/*
 * Robolectric tests that drive the home screen's feed through its views the way a user would, then
 * read the shown rows back as text per view id. Before each test, seed() writes two users and
 * three idioms to the test backend. Each test then builds HomeActivity through home(), clicks or
 * types, and calls idle() before reading the screen. A test runs as a signed-in user only when it
 * calls signIn() before home(); otherwise it exercises the guest path.
 */
package com.torlavex.yanglish.views;

import static com.torlavex.yanglish.Backend.idiom;
import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.read;
import static com.torlavex.yanglish.Backend.row;
import static com.torlavex.yanglish.Backend.rows;
import static com.torlavex.yanglish.Backend.signIn;
import static com.torlavex.yanglish.Backend.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.DataSnapshot;
import com.torlavex.yanglish.Backend;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.views.feed.ui.popular.PopularFragment;
import com.torlavex.yanglish.views.home.HomeActivity;
import com.torlavex.yanglish.views.login.LoginActivity;
import com.torlavex.yanglish.views.notifications.NotificationsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The feed, driven from the launcher as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class FeedJobsTest {
    /**
     * Read once, so every seeded time is an offset from the same instant; for example, i2 at NOW -
     * 2 * 3600_000 must render as "2 hours ago".
     */
    private static final long NOW = System.currentTimeMillis();

    @Before
    public void seed() throws Exception {
        // Runs before any seeding; the tests count rows and stored children exactly, so they
        // depend on starting from just the data written here.
        Backend.reset();
        user("u2", "Bo Kim", "file:///bo.png");
        user("u3", "Cy Fox", "file:///cy.png");
        // 3600_000 ms is one hour. Likes of 3, 7 and 1 make the popular order i2, i1, i3, while
        // times of 3, 2 and 1 hours ago make the newest-first order i3, i2, i1.
        idiom("i1", "u2", "Hit the sack", 3, NOW - 3 * 3600_000);
        idiom("i2", "u3", "Break a leg", 7, NOW - 2 * 3600_000);
        idiom("i3", "u2", "Hit the road", 1, NOW - 3600_000);
    }

    private HomeActivity home() {
        // setup() takes the activity to resumed, and the idle() after it lets queued work finish,
        // so callers can read the lists straight away.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void popularListsMostLikedFirstWithCreators() {
        HomeActivity activity = home();
        View list = activity.findViewById(R.id.rv_popular_idioms);
        // Sorted by likes, 7 before 3 before 1; the creators' names come from the seeded user
        // records via each idiom's owner id.
        assertEquals(Arrays.asList("Break a leg", "Hit the sack", "Hit the road"), rows(list, R.id.tv_idiom_en));
        assertEquals(Arrays.asList("Cy Fox", "Bo Kim", "Bo Kim"), rows(list, R.id.tv_user_name));
        assertEquals(Arrays.asList("7", "3", "1"), rows(list, R.id.tv_likes_count));
        assertEquals("2 hours ago", rows(list, R.id.tv_idiom_time).get(0));

        // The list belongs to the feed, so it goes when another tab takes the screen.
        activity.findViewById(R.id.navigation_saved).performClick();
        // Lets the tab switch's fragment transaction complete before the fragment manager is
        // inspected.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            assertFalse(fragment instanceof PopularFragment);
    }

    @Test
    public void newTabListsNewestFirst() {
        // The L is needed because 30 * 24 * 3600_000 is 2,592,000,000, which is past the int
        // maximum of 2,147,483,647 and would overflow.
        idiom("i4", "u3", "Old hat", 2, NOW - 30L * 24 * 3600_000);
        HomeActivity activity = home();
        activity.findViewById(R.id.rd_new_feed).performClick();
        idle();
        // Newest first: 1, 2 and 3 hours ago, then the idiom from 30 days ago last.
        assertEquals(Arrays.asList("Hit the road", "Break a leg", "Hit the sack", "Old hat"),
                rows(activity.findViewById(R.id.rv_new_idioms), R.id.tv_idiom_en));
    }

    @Test
    public void searchShowsPrefixMatchesInTheCurrentTabAndClearingRestores() {
        HomeActivity activity = home();
        activity.findViewById(R.id.rd_new_feed).performClick();
        EditText search = activity.findViewById(R.id.tv_search_input);

        // "Hit" is a prefix of two idioms, and they keep the tab's newest-first order: the road (1
        // hour ago) before the sack (3 hours ago).
        search.setText("Hit");
        idle();
        assertEquals(Arrays.asList("Hit the road", "Hit the sack"), rows(activity.findViewById(R.id.rv_new_idioms), R.id.tv_idiom_en));

        // "sack" occurs inside "Hit the sack" but not at its start, so nothing matches and the
        // empty-state text shows.
        search.setText("sack");
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_idioms_new).getVisibility());

        // An empty query brings back all three rows and hides the empty-state text again.
        search.setText("");
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_idioms_new).getVisibility());
        assertEquals(3, rows(activity.findViewById(R.id.rv_new_idioms), R.id.tv_idiom_en).size());
    }

    @Test
    public void swipeReloadsTheList() throws Exception {
        HomeActivity activity = home();
        // Written after the activity has loaded, so it can only show after a reload; with 9 likes
        // it should then top the popular list above 7.
        idiom("i4", "u3", "Piece of cake", 9, NOW);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);

        // Every event shares one timestamp. The finger goes down at y=10 and moves in 60px steps
        // to y=1200, a long pull on the 1200dp-high screen set in @Config, so the layout starts
        // refreshing.
        long time = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 60)
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 1200, 0));
        assertTrue(refresh.isRefreshing());
        // The list and the spinner are checked only after this helper has been given the layout;
        // after it, the new idiom should lead the list and the spinner should be off.
        Backend.refresh(refresh);

        assertEquals("Piece of cake", rows(activity.findViewById(R.id.rv_popular_idioms), R.id.tv_idiom_en).get(0));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void postingChecksFieldsStoresWithTheFlagAndReloadsTheNewList() {
        // The returned id builds the storage paths checked below.
        String me = signIn();
        HomeActivity activity = home();
        activity.findViewById(R.id.rd_new_feed).performClick();
        activity.findViewById(R.id.iv_write_idiom).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.ed_idiom_en);
        EditText translation = dialog.findViewById(R.id.ed_idiom_ar);

        // The first click with both fields empty flags the idiom text; the second, with only text
        // filled, flags the translation. Nothing is stored until both fields pass.
        dialog.findViewById(R.id.btn_post_idiom).performClick();
        assertNotNull(text.getError());
        text.setText("Once in a blue moon");
        dialog.findViewById(R.id.btn_post_idiom).performClick();
        assertNotNull(translation.getError());
        assertNull(read("users/" + me + "/idioms").getValue());

        translation.setText("Rarely");
        dialog.findViewById(R.id.btn_post_idiom).performClick();
        idle();
        // On success the toast is shown, the dialog closes, and the new tab reloads with the post
        // at the top.
        assertEquals(activity.getString(R.string.idiom_posted), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("Once in a blue moon", rows(activity.findViewById(R.id.rv_new_idioms), R.id.tv_idiom_en).get(0));
        // A public post is recorded under the user as id -> true, and the same id is the key under
        // idioms/public.
        DataSnapshot posted = read("users/" + me + "/idioms").getChildren().iterator().next();
        assertEquals(true, posted.getValue());
        assertEquals("Rarely", read("idioms/public/" + posted.getKey() + "/idiom_translation").getValue());

        activity.findViewById(R.id.iv_write_idiom).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_idiom_en)).setText("Under the weather");
        ((EditText) dialog.findViewById(R.id.ed_idiom_ar)).setText("Ill");
        // Choosing private stores the idiom under idioms/private, and the user's record for it
        // becomes false.
        dialog.findViewById(R.id.rd_private_status).performClick();
        dialog.findViewById(R.id.btn_post_idiom).performClick();
        idle();
        DataSnapshot hidden = read("idioms/private").getChildren().iterator().next();
        assertEquals("Under the weather", hidden.child("idiom_text").getValue());
        assertEquals(false, read("users/" + me + "/idioms/" + hidden.getKey()).getValue());
    }

    @Test
    public void bellOpensNotificationsWhenSignedIn() {
        signIn();
        HomeActivity activity = home();
        activity.findViewById(R.id.ib_bill_notification).performClick();
        // getNextStartedActivity returns the intent the click fired.
        assertEquals(NotificationsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestGetsTheLoginSnackbarWhoseActionOpensLogin() {
        HomeActivity activity = home();
        // Both icons need a signed-in user, so a guest gets the same snackbar path from each.
        for (int icon : new int[]{R.id.ib_bill_notification, R.id.iv_write_idiom}) {
            activity.findViewById(icon).performClick();
            idle();
            TextView action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
            assertEquals(activity.getString(R.string.login), action.getText().toString());
            // The latest dialog may be null when none was ever created; either way, the write
            // dialog must not be showing for a guest.
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
            action.performClick();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // getNextStartedActivity consumes the intent it returns, so a null here means the
            // action started exactly one activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
