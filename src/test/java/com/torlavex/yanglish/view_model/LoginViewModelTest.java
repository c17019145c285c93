package com.torlavex.yanglish.view_model;

import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.read;
import static com.torlavex.yanglish.Backend.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {

    @Before
    public void clean() throws Exception {
        Backend.reset();
    }

    @Test
    public void loginStoresTheRecordAndChecksItIsComplete() throws Exception {
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.tryToLogin();
        idle();
        String me = FirebaseAuth.getInstance().getUid();
        assertEquals("success", viewModel.getSocialLogin().getValue());
        assertEquals(me, read("users/" + me + "/0_id").getValue());

        viewModel.checkIfDataCompleted();
        idle();
        assertFalse(viewModel.getDataCompleted().getValue());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        viewModel.saveUserData("Ada", "Lee", Uri.fromFile(picture));
        idle();
        assertEquals("success", viewModel.getSaveData().getValue());
        assertEquals("Ada Lee", read("users/" + me + "/1_name").getValue());
        String stored = (String) read("users/" + me + "/2_pic").getValue();
        assertEquals(3, new File(Uri.parse(stored).getPath()).length());

        viewModel.checkIfDataCompleted();
        idle();
        assertTrue(viewModel.getDataCompleted().getValue());

        // Signing in again keeps the completed data.
        viewModel.tryToLogin();
        idle();
        assertEquals(me, FirebaseAuth.getInstance().getUid());
        assertEquals("Ada Lee", read("users/" + me + "/1_name").getValue());
    }

    @Test
    public void pictureWithoutNameIsNotComplete() {
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.tryToLogin();
        idle();
        write("users/" + FirebaseAuth.getInstance().getUid() + "/2_pic", "file:///ada.png");
        viewModel.checkIfDataCompleted();
        idle();
        assertFalse(viewModel.getDataCompleted().getValue());
    }
}
