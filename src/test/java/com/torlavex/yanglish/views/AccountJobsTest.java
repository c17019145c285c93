/*
 * Drives whole screens through sign-in, completing the profile, sending a contact message and
 * opening favorites. It checks what each screen writes to the database and which activity it
 * starts next. Every test begins from a cleared store with no one signed in. follow asserts the
 * class of the next started activity and builds that activity from the same intent.
 */
package com.torlavex.yanglish.views;

import static com.torlavex.yanglish.Backend.follow;
import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.read;
import static com.torlavex.yanglish.Backend.user;
import static com.torlavex.yanglish.Backend.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.Backend;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.models.response.UserModel;
import com.torlavex.yanglish.views.complete_data.CompleteDataActivity;
import com.torlavex.yanglish.views.contact_us.ContactUsActivity;
import com.torlavex.yanglish.views.favorite.FavoritesActivity;
import com.torlavex.yanglish.views.home.HomeActivity;
import com.torlavex.yanglish.views.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Sign-in, completing the data, contact us and favorites. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void clean() throws Exception {
        Backend.reset();
    }

    /**
     * Reaches LoginActivity the way a guest does. Tapping the notification bell on home shows a
     * snackbar, and its action starts the login screen.
     */
    private static LoginActivity loginFromTheSnackbar() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ib_bill_notification).performClick();
        idle();
        home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        return follow(home, LoginActivity.class);
    }

    @Test
    public void loginStoresTheRecordThenAsksForMissingDataOrGoesHome() {
        LoginActivity login = loginFromTheSnackbar();
        login.findViewById(R.id.btn_login).performClick();
        idle();
        String me = FirebaseAuth.getInstance().getUid();
        // Sign-in writes the user's own id under 0_id. With no name or picture stored yet, the
        // next screen must be CompleteDataActivity.
        assertEquals(me, read("users/" + me + "/0_id").getValue());
        follow(login, CompleteDataActivity.class);

        // Once the record has a name and a picture, a second login goes home instead. The uid
        // stays the same, so the same account is used again.
        user(me, "Ada Lee", "file:///ada.png");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.btn_login).performClick();
        idle();
        follow(again, HomeActivity.class);
        assertEquals(me, FirebaseAuth.getInstance().getUid());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void completingDataNeedsAPictureAndNamesThenSavesThem() throws Exception {
        LoginActivity login = loginFromTheSnackbar();
        login.findViewById(R.id.btn_login).performClick();
        idle();
        String me = FirebaseAuth.getInstance().getUid();
        CompleteDataActivity complete = follow(login, CompleteDataActivity.class);

        // The finish button checks the picture, then the first name, then the last name, and
        // toasts about the first one missing. Each click here fills in one more.
        complete.findViewById(R.id.btn_finish).performClick();
        assertEquals("Choose your picture, please!", ShadowToast.getTextOfLatestToast());

        // A real 4 by 4 PNG is written to the cache so the upload has real bytes, which are later
        // compared by length with the stored copy.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tapping the image asks for ACTION_GET_CONTENT. The test answers that request with
        // RESULT_OK and the file's uri, as a picker would.
        complete.findViewById(R.id.iv_user_image).performClick();
        Intent pick = shadowOf(complete).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(complete).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        complete.findViewById(R.id.btn_finish).performClick();
        assertEquals("Type your first name, please!", ShadowToast.getTextOfLatestToast());
        ((EditText) complete.findViewById(R.id.et_first_name)).setText("Ada");
        complete.findViewById(R.id.btn_finish).performClick();
        assertEquals("Type your last name, please!", ShadowToast.getTextOfLatestToast());
        ((EditText) complete.findViewById(R.id.et_last_name)).setText("Lee");
        complete.findViewById(R.id.btn_finish).performClick();
        idle();

        // The first and last names are joined with a space into 1_name, and 2_pic holds a uri
        // whose file has the same length as the picked picture.
        assertEquals("Ada Lee", read("users/" + me + "/1_name").getValue());
        File stored = new File(Uri.parse((String) read("users/" + me + "/2_pic").getValue()).getPath());
        assertEquals(picture.length(), stored.length());
        follow(complete, HomeActivity.class);

        // Opening CompleteDataActivity with a user extra edits an existing profile. The stored
        // name fills the fields and the picture counts as already chosen, so changing only the
        // last name is enough to save Ada King.
        UserModel userModel = new UserModel();
        userModel.setId(me);
        userModel.setName("Ada Lee");
        userModel.setImage(stored.toURI().toString());
        CompleteDataActivity edit = Robolectric.buildActivity(CompleteDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompleteDataActivity.class).putExtra("user", userModel)).setup().get();
        ((EditText) edit.findViewById(R.id.et_last_name)).setText("King");
        edit.findViewById(R.id.btn_finish).performClick();
        idle();
        assertEquals("Ada King", read("users/" + me + "/1_name").getValue());
        follow(edit, HomeActivity.class);
    }

    @Test
    public void contactUsChecksEachFieldStoresTheMessageAndGoesBack() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The contact-us navigation item starts ContactUsActivity rather than swapping in a
        // fragment.
        home.findViewById(R.id.navigation_contact_us).performClick();
        ContactUsActivity contact = follow(home, ContactUsActivity.class);
        EditText name = contact.findViewById(R.id.ed_name);
        EditText email = contact.findViewById(R.id.ed_email);
        EditText message = contact.findViewById(R.id.ed_message);
        View send = contact.findViewById(R.id.btn_send);

        // Each send sets an error on the first empty field, checked in the order name, email,
        // message, and writes nothing to messages.
        send.performClick();
        assertNotNull(name.getError());
        name.setText("Ada");
        send.performClick();
        assertNotNull(email.getError());
        email.setText("ada@example.com");
        send.performClick();
        assertNotNull(message.getError());
        assertNull(read("messages").getValue());

        message.setText("Please add more idioms");
        // A full form is pushed as a new child of messages, a thank-you toast shows, and all three
        // fields are cleared.
        send.performClick();
        idle();
        assertEquals("Please add more idioms", read("messages").getChildren().iterator().next().child("message").getValue());
        assertEquals(contact.getString(R.string.thank_for_communicat), ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString() + email.getText() + message.getText());

        // The back button finishes the activity.
        contact.findViewById(R.id.ib_back_screen).performClick();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void favoritesScreenShowsItsLayout() {
        FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        // Data binding tags the root of activity_favorites with layout/activity_favorites_0, so
        // finding that tag shows the layout was set.
        assertNotNull(favorites.getWindow().getDecorView().findViewWithTag("layout/activity_favorites_0"));
    }
}
