package com.torlavex.yanglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torlavex.yanglish.views.login.LoginActivity;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test access to the stand-ins: a clean store and no one signed in before each test. */
public final class Backend {
    private Backend() {
    }

    /**
     * The order matters. Idling first lets callbacks from the last test land. Clearing
     * registrations stops old listeners from firing on the wiped store. Then the data is wiped,
     * the user is signed out, and everything settles.
     */
    public static void reset() throws Exception {
        idle();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // This reads a private field by name, so renaming the field makes getDeclaredField throw
        // NoSuchFieldException.
        Field registrations = FirebaseDatabase.class.getDeclaredField("registrations");
        registrations.setAccessible(true);
        ((List<?>) registrations.get(database)).clear();
        // removeValue on the root empties the whole store.
        database.getReference().removeValue();
        Field user = FirebaseAuth.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        // With currentUser null, getUid answers null until the next sign-in.
        user.set(FirebaseAuth.getInstance(), null);
        idle();
    }

    public static void idle() {
        // Callbacks are posted to the main looper, so listeners hear nothing until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric settles a pulled spinner without the view callback that then tells its listener. */
    public static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is only reachable through the private mListener field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    public static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        // Idling makes the written value readable right after this returns.
        idle();
    }

    public static DataSnapshot read(String path) {
        // The anonymous listener needs an effectively final holder to hand back its snapshot.
        DataSnapshot[] result = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        // This is null when the read is cancelled, since onCancelled leaves the slot unset.
        return result[0];
    }

    /** A user record as the app keeps it. */
    public static void user(String id, String name, String picture) {
        Map<String, Object> record = new HashMap<>();
        record.put("0_id", id);
        record.put("1_name", name);
        record.put("2_pic", picture);
        record.put("3_email", id + "@example.com");
        write("users/" + id, record);
    }

    /** A public idiom with its creator's visibility flag; returns its id. */
    public static String idiom(String id, String creator, String text, int likes, long time) {
        Map<String, Object> idiom = new HashMap<>();
        idiom.put("creator_id", creator);
        idiom.put("idiom_text", text);
        idiom.put("idiom_translation", text + " (translated)");
        idiom.put("likes", likes);
        idiom.put("time", time);
        idiom.put("comments", 0);
        write("idioms/public/" + id, idiom);
        write("users/" + creator + "/idioms/" + id, true);
        return id;
    }

    /** Signs in through LoginActivity's own button and gives the user a name and a picture. */
    public static String signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        idle();
        String id = FirebaseAuth.getInstance().getUid();
        // This replaces the whole record written at sign-in with a completed one.
        user(id, "Ada Lee", "file:///ada.png");
        return id;
    }

    /** The text of one view in each row a list shows, top to bottom. */
    public static List<String> rows(View list, int textViewId) {
        RecyclerView recyclerView = (RecyclerView) list;
        idle();
        List<String> texts = new ArrayList<>();
        // getChildCount counts only the rows that are laid out, so rows scrolled off the screen
        // are not included.
        for (int i = 0; i < recyclerView.getChildCount(); i++)
            texts.add(((TextView) recyclerView.getChildAt(i).findViewById(textViewId)).getText().toString());
        return texts;
    }

    /** The row view at a position of a list. */
    public static View row(View list, int position) {
        idle();
        // The position is the index among the laid-out rows, not the adapter position.
        return ((RecyclerView) list).getChildAt(position);
    }

    /** Starts the screen that an activity asked for, checking that it is of the given type. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This consumes the next started intent. If nothing was started, the intent is null and
        // getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the item with that title in the pop up menu that shows last, and lets it settle. */
    public static void chooseMenuItem(String title) {
        tapMenuItem(title);
        idle();
    }

    /** Taps the item with that title in the pop up menu that shows last, before anything answers. */
    public static void tapMenuItem(String title) {
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) list.getAdapter().getItem(i)).getTitle().toString())) {
                // The click passes a null view, so the menu reacts only to the position and the
                // id.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("No menu item " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        // The search is depth-first, and the first ListView found is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }
}
