/*
 * Checks that a signed-in record holding a picture but no name counts as incomplete.
 */
package com.torlavex.yanglish.view_model;

import static com.torlavex.yanglish.Backend.idle;
import static com.torlavex.yanglish.Backend.write;
import static org.junit.Assert.assertFalse;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {

    @Test
    public void pictureWithoutNameIsNotComplete() throws Exception {
        Backend.reset();
        LoginViewModel viewModel = new LoginViewModel();
        viewModel.tryToLogin();
        idle();
        // The login wrote only 0_id and 3_email. Adding 2_pic alone leaves 1_name missing, so the
        // completeness check should post false.
        write("users/" + FirebaseAuth.getInstance().getUid() + "/2_pic", "file:///ada.png");
        viewModel.checkIfDataCompleted();
        idle();
        assertFalse(viewModel.getDataCompleted().getValue());
    }
}
