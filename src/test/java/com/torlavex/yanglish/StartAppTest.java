/*
 * Launches HomeActivity with an empty store and no signed-in user, checks the first screen, and
 * saves a rendered image of it. It confirms that the feed item is selected in the bottom
 * navigation, that FeedFragment fills nav_host_fragment and that the popular radio button starts
 * checked.
 */
package com.torlavex.yanglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torlavex.yanglish.views.feed.FeedFragment;
import com.torlavex.yanglish.views.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app from its launcher, as its host does, and saves the first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsOnTheFeedWithPopularChecked() throws Exception {
        // reset clears the database and signs out, so the launch runs as a guest on empty data.
        Backend.reset();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Backend.idle();

        BottomNavigationView navigation = activity.findViewById(R.id.nav_view);
        assertEquals(R.id.navigation_feed, navigation.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof FeedFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.rd_popular_feed)).isChecked());

        // The decor view is drawn at its laid-out size into an ARGB bitmap. The PNG is written at
        // quality 100 under target/screens, and the folder is created first.
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File file = new File("target/screens/home.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
    }
}
