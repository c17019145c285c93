/*
 * Reads and writes an idiom's comments and its writers' records through one root reference.
 * Reading comments keeps a listener attached, while reading a user is one-off. Saving a comment
 * chains three steps: push the comment, read the comment list back, then write its size into the
 * idiom's comments field. Each step runs only if the previous one succeeded.
 */
package com.torlavex.yanglish.repositories;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torlavex.yanglish.interfaces.OnDatabaseCallBack;
import com.torlavex.yanglish.models.response.CommentModel;
import com.torlavex.yanglish.models.response.IdiomModel;
import com.torlavex.yanglish.utils.AppConstants;

import static com.torlavex.yanglish.repositories.DatabaseCallbacks.complete;
import static com.torlavex.yanglish.repositories.DatabaseCallbacks.listener;

/**
 * Comments live under comments/<idiom id>; each idiom keeps their number in its comments field.
 */
public class DetailsRepository {

    private final DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /**
     * Keeps listening, so each new comment hands the whole list again; an idiom without comments
     * gets the error "empty".
     */
    public void getIdiomsComments(String idiomId, OnDatabaseCallBack.ListenerCallback callback) {
        reference.child(AppConstants.COMMENTS_URL).child(idiomId).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node comes through onError as "empty", so callers must tell this case
                // apart from a real database error by its text.
                if (snapshot.exists())
                    callback.onSuccess(snapshot);
                else
                    callback.onError("empty");
            }

            @Override
            public void onCancelled(DatabaseError error) {
                callback.onError(error.getMessage());
            }
        });
    }

    public void getUsersImages(String userId, OnDatabaseCallBack.ListenerCallback callback) {
        // Reads the whole user record once; a missing user still arrives as a snapshot that does
        // not exist.
        reference.child(AppConstants.USERS_URL).child(userId).addListenerForSingleValueEvent(listener(callback, false));
    }

    /**
     * Stores the comment, then sets the idiom's comments count to the number of its comments.
     */
    public void saveUserComment(CommentModel commentModel, IdiomModel idiomModel, OnDatabaseCallBack callback) {
        DatabaseReference commentsReference = reference.child(AppConstants.COMMENTS_URL).child(idiomModel.getIdiom_id());
        // getVisibility is unboxed here, so a null visibility throws before anything is written.
        DatabaseReference countReference = reference.child(AppConstants.IDIOMS_URL)
                .child(idiomModel.getVisibility() ? AppConstants.PUBLIC_URL : AppConstants.PRIVATE_URL)
                .child(idiomModel.getIdiom_id()).child("comments");
        commentsReference.push().setValue(commentModel).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                callback.onError(task.getException().getMessage());
                return;
            }
            // The count comes from the list itself: with 3 stored comments, the push makes 4
            // children and 4 is written.
            commentsReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // The callback sees success only after the count write completes.
                    complete(countReference.setValue(snapshot.getChildrenCount()), callback);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    callback.onError(error.getMessage());
                }
            });
        });
    }
}
