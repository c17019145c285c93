package com.torlavex.yanglish.repositories;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.FirebaseStorage;
import com.torlavex.yanglish.interfaces.OnDatabaseCallBack;
import com.torlavex.yanglish.utils.AppConstants;

import java.util.HashMap;
import java.util.Map;

import static com.torlavex.yanglish.repositories.DatabaseCallbacks.complete;

/**
 * Signs the user in and keeps their record: 0_id and 3_email at sign-in, 1_name and 2_pic once
 * the data is completed.
 */
public class LoginRepository {

    /**
     * Every user record sits under this one node, at USERS_URL/<id>, and UserRepository reads and
     * writes the same paths.
     */
    private final DatabaseReference usersReference = FirebaseDatabase.getInstance().getReference().child(AppConstants.USERS_URL);

    /**
     * Signs in and stores the user's id and email, keeping a name and picture stored earlier.
     */
    public void loginWithSocial(OnDatabaseCallBack callback) {
        FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                // A failed sign-in carries its exception, and its message is what the caller
                // shows.
                callback.onError(task.getException().getMessage());
                return;
            }
            FirebaseUser user = task.getResult().getUser();
            Map<String, Object> record = new HashMap<>();
            record.put("0_id", user.getUid());
            record.put("3_email", user.getEmail());
            // updateChildren writes only 0_id and 3_email, so a 1_name and 2_pic stored earlier
            // survive a new sign-in; setValue would drop them and send the user back to completing
            // the data.
            complete(usersReference.child(user.getUid()).updateChildren(record), callback);
        });
    }

    /**
     * Succeeds when the signed-in user's record has a name and a picture, and fails with "false"
     * when either is missing.
     */
    public void getIFDataCompleted(OnDatabaseCallBack callback) {
        // The record is found by the signed-in user's id, so this runs only after sign-in.
        usersReference.child(FirebaseAuth.getInstance().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Both children must exist: a record with a picture but no name counts as
                // incomplete.
                if (snapshot.hasChild("1_name") && snapshot.hasChild("2_pic"))
                    callback.onSuccess();
                else
                    callback.onError("false");
            }

            @Override
            public void onCancelled(DatabaseError error) {
                callback.onError(error.getMessage());
            }
        });
    }

    /**
     * Uploads the picture, then stores the name and the picture's download url in the record.
     */
    public void uploadImageInStorage(String fullName, Uri image, OnDatabaseCallBack callback) {
        String userId = FirebaseAuth.getInstance().getUid();
        // There is one picture per user, stored under their id, so a new upload replaces the old
        // one.
        StorageReference imageReference = FirebaseStorage.getInstance().getReference().child("users_images").child(userId);
        imageReference.putFile(image).continueWithTask(upload -> {
            // Rethrowing keeps the upload's own failure as the chain's exception, and
            // getDownloadUrl never runs after a failed upload.
            if (!upload.isSuccessful()) throw upload.getException();
            return imageReference.getDownloadUrl();
        }).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onError(task.getException().getMessage());
                return;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("1_name", fullName);
            // The record keeps the download url as a string, not the local uri that was picked.
            data.put("2_pic", task.getResult().toString());
            complete(usersReference.child(userId).updateChildren(data), callback);
        });
    }
}
