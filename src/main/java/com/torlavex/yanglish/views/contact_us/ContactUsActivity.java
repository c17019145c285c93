/*
 * Lets a user send a contact message. The send button checks that the name, email and message
 * fields are filled in, then passes them with the Firebase user id to UserViewModel.sendMessage.
 * The view model's response LiveData, observed in initListeners, reports the outcome: on "Done"
 * the form is cleared and a thank-you toast appears, and on anything else a failure toast is
 * shown.
 */
package com.torlavex.yanglish.views.contact_us;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.firebase.auth.FirebaseAuth;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.databinding.ActivityContactUsBinding;
import com.torlavex.yanglish.models.request.MessageModel;
import com.torlavex.yanglish.view_model.UserViewModel;

public class ContactUsActivity extends AppCompatActivity {

    private ActivityContactUsBinding contactUsBinding;
    UserViewModel userViewModel;

    /**
     * Holds the FirebaseAuth instance, not a user; the sender id is read from it with getUid()
     * only when Send is pressed.
     */
    FirebaseAuth currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactUsBinding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);

        contactUsBinding.toolbarLayout.toolbarTitle.setText(getString(R.string.contact_us));
        setSupportActionBar(contactUsBinding.toolbarLayout.toolbar);

        currentUser = FirebaseAuth.getInstance();

        // Must run before the send listener can fire, since it assigns userViewModel, which the
        // click handler uses without a null check.
        initListeners();



        contactUsBinding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in the order name, email, message, and only the first empty field
                // gets an error, so one press reports one problem; all three must be non-empty
                // before anything is sent.
                if (contactUsBinding.edName.getText().toString().isEmpty()) {
                    contactUsBinding.edName.setError(getResources().getString(R.string.enter_name));
                } else if (contactUsBinding.edEmail.getText().toString().isEmpty()) {
                    contactUsBinding.edEmail.setError(getResources().getString(R.string.enter_email));
                } else if (contactUsBinding.edMessage.getText().toString().isEmpty()) {
                    contactUsBinding.edMessage.setError(getResources().getString(R.string.enter_message));
                } else {

                    // The MessageModel arguments are the user id, name, email and message, taken
                    // from the fields as typed, without trimming.
                    userViewModel.sendMessage(new MessageModel(currentUser.getUid()
                            ,contactUsBinding.edName.getText().toString()
                            ,contactUsBinding.edEmail.getText().toString()
                            ,contactUsBinding.edMessage.getText().toString()));
                }
            }
        });



        contactUsBinding.toolbarLayout.ibBackScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initListeners() {
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        userViewModel.returnSendMessageResponse().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String responseMessage) {
                // Only the exact string "Done" counts as success; on failure the fields keep their
                // text so the user can try again.
                if (responseMessage.equals("Done")) {
                    Toast.makeText(ContactUsActivity.this,getString(R.string.thank_for_communicat),Toast.LENGTH_SHORT).show();
                    contactUsBinding.edName.setText("");
                    contactUsBinding.edMessage.setText("");
                    contactUsBinding.edEmail.setText("");
                } else {
                    Toast.makeText(ContactUsActivity.this,R.string.send_message_fai,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
