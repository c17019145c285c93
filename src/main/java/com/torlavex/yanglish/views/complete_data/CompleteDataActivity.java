/*
 * Collects a user's first name, last name and picture after sign-in, saves them and moves on to
 * HomeActivity. When started with a serialized "user" extra, it prefills the fields from that
 * UserModel and loads its picture with Glide. Finishing either uploads a newly picked image
 * through LoginViewModel or, with no new image, renames the existing user through UserViewModel.
 * initViewModel observes both results, re-enables the controls, and either opens the home screen
 * or shows the error. The finish button stays disabled while a save is running.
 */
package com.torlavex.yanglish.views.complete_data;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.torlavex.yanglish.R;
import com.torlavex.yanglish.databinding.ActivityCompleteDataBinding;
import com.torlavex.yanglish.models.response.UserModel;
import com.torlavex.yanglish.view_model.LoginViewModel;
import com.torlavex.yanglish.view_model.UserViewModel;
import com.torlavex.yanglish.views.home.HomeActivity;

import java.io.ByteArrayOutputStream;

public class CompleteDataActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityCompleteDataBinding completeDataBinding;
    private LoginViewModel loginViewModel;
    private UserViewModel userViewModel;
    /**
     * Lets onActivityResult recognise the result of the picker started in pickUserImage.
     */
    private final int PICK_IMAGE_REQUEST_CODE = 102;
    private UserModel userModel;
    /**
     * Stays null until an image is picked; a non-null value chooses the upload path in
     * checkDataValid.
     */
    private Uri uri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        completeDataBinding = DataBindingUtil.setContentView(
                this,R.layout.activity_complete_data);
        // Observers are registered before the click listeners below, so every save result has a
        // handler.
        initViewModel();

        if (this.getIntent().getSerializableExtra("user") != null) {
            userModel = (UserModel) getIntent().getSerializableExtra("user");
            // Splits on runs of whitespace and takes the first and last words. "Mary Ann Smith"
            // fills "Mary" and "Smith", and the middle word is dropped; a single word fills both
            // fields.
            String[] name = userModel.getName().split("\\s+");
            completeDataBinding.etFirstName.setText(name[0]);
            completeDataBinding.etLastName.setText(name[name.length - 1]);
            Glide.with(this).load(userModel.getImage()).placeholder(R.drawable.man_image)
                    .into(completeDataBinding.ivUserImage);
        }

        completeDataBinding.ivUserImage.setOnClickListener(this);
        completeDataBinding.btnFinish.setOnClickListener(this);
    }

    private void initViewModel(){
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        loginViewModel.getSaveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String response) {
                // Any response other than "success" is treated as an error message and shown as it
                // is.
                if (response.equals("success")){
                    Toast.makeText(CompleteDataActivity.this, getString(R.string.data_saved_successful),
                            Toast.LENGTH_SHORT).show();
                    showViews();
                    startActivity(new Intent(CompleteDataActivity.this,HomeActivity.class));
                    finish();
                }else {
                    showViews();
                    Toast.makeText(CompleteDataActivity.this,response,Toast.LENGTH_LONG).show();
                }
            }
        });
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        // Uses the constant-first comparison so any other response counts as a failure.
        userViewModel.returnUpdateUserName().observe(this, response -> {
            // a failed update posts its error text
            if ("Done".equals(response)){
                Toast.makeText(this, getString(R.string.data_saved_successful), Toast.LENGTH_SHORT).show();
                showViews();
                startActivity(new Intent(this,HomeActivity.class));
                finish();
            }else {
                showViews();
                // On failure the response is the error text, which the toast shows.
                Toast.makeText(this,response,Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only two views register this listener, so any click that is not on the picture comes
        // from the finish button.
        if (view == completeDataBinding.ivUserImage){
            pickUserImage();
        }else {
            checkDataValid();
        }
    }

    private void checkDataValid(){
        boolean state = false;
        String firstName = completeDataBinding.etFirstName.getText().toString().trim();
        String lastName = completeDataBinding.etLastName.getText().toString().trim();
        // A new user needs a picture; an existing user may keep theirs. Both need the names.
        if (uri == null && userModel == null){
            Toast.makeText(this,"Choose your picture, please!", Toast.LENGTH_LONG).show();
        }else {
            if (firstName.isEmpty())
                Toast.makeText(this,"Type your first name, please!",Toast.LENGTH_LONG).show();
            else if (lastName.isEmpty())
                Toast.makeText(this,"Type your last name, please!", Toast.LENGTH_LONG).show();
            else
                state = true;
        }
        if (state) {
            hideViews();
            // A newly picked image takes priority even for an existing user and sends the whole
            // profile through the upload path.
            if (uri != null)
                loginViewModel.saveUserData(firstName,lastName,uri);
            else {
                // The name here is built from the untrimmed field text, while the upload path uses
                // the trimmed values.
                userModel.setName(completeDataBinding.etFirstName.getText().toString()
                        .concat(" ").concat(completeDataBinding.etLastName.getText().toString()));
                userViewModel.updateUserName(userModel);
            }
        }
    }

    /**
     * Disabling the button keeps a second tap from starting another save; showViews reverses both
     * steps once a result arrives.
     */
    private void hideViews(){
        completeDataBinding.btnFinish.setEnabled(false);
        completeDataBinding.progressBar.setVisibility(View.VISIBLE);
    }
    private void showViews(){
        completeDataBinding.btnFinish.setEnabled(true);
        completeDataBinding.progressBar.setVisibility(View.GONE);
    }
    private void pickUserImage(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent,PICK_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request leaves uri and the shown image unchanged.
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                uri = data.getData();
                completeDataBinding.ivUserImage.setImageURI(uri);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scales to 100 by 100 pixels without filtering, which ignores the aspect ratio, and
     * JPEG-encodes the result at quality 100 into a local stream. The method returns the scaled
     * bitmap, not the encoded bytes.
     */
    private Bitmap compressFile(Bitmap bitmap){
        Bitmap resized = Bitmap.createScaledBitmap(bitmap,100 ,
                100 , false);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return resized;
    }
}
