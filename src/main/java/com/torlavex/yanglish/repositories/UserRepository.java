package com.torlavex.yanglish.repositories;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torlavex.yanglish.interfaces.OnDatabaseCallBack;
import com.torlavex.yanglish.models.request.MessageModel;
import com.torlavex.yanglish.models.response.UserModel;
import com.torlavex.yanglish.utils.AppConstants;

import java.util.HashMap;
import java.util.Map;

import static com.torlavex.yanglish.repositories.DatabaseCallbacks.complete;
import static com.torlavex.yanglish.repositories.DatabaseCallbacks.listener;

/**
 * User records live under users/<id>: 0_id, 1_name, 2_pic, 3_email, and the followers and
 * followings lists, whose entries map a user id to follow_back: whether the record's owner follows
 * that user.
 */
public class UserRepository {

    /**
     * The same users node as LoginRepository, so the paths below match the record it writes.
     */
    private final DatabaseReference usersReference = FirebaseDatabase.getInstance().getReference().child(AppConstants.USERS_URL);

    public void getUserData(String userId, OnDatabaseCallBack.ListenerCallback callback) {
        usersReference.child(userId).addListenerForSingleValueEvent(listener(callback, false));
    }

    public void removeIdiomFromUser(String idiomId, String userId, OnDatabaseCallBack.SetterCallback callback) {
        complete(usersReference.child(userId).child(AppConstants.IDIOMS_URL).child(idiomId).removeValue(), idiomId, callback);
    }

    public void getFollowers(String userId, OnDatabaseCallBack.ListenerCallback callback) {
        usersReference.child(userId).child(AppConstants.FOLLOWERS).addListenerForSingleValueEvent(listener(callback, false));
    }

    public void getFollowings(String userId, OnDatabaseCallBack.ListenerCallback callback) {
        usersReference.child(userId).child(AppConstants.FOLLOWINGS).addListenerForSingleValueEvent(listener(callback, false));
    }

    /**
     * The signed-in user follows userId: it joins their followings, they get a follower entry
     * that is followed back when they already follow the signed-in user, and their own entry among
     * the signed-in user's followers turns followed back.
     */
    public void addFollowRequest(String userId, OnDatabaseCallBack.SetterCallback callback) {
        readCurrentUser(callback, (currentUserId, currentUser) -> {
            // If userId is already among my followers, they follow me, and my new follow makes it
            // mutual.
            boolean followsBack = currentUser.child(AppConstants.FOLLOWERS).hasChild(userId);
            Map<String, Object> update = new HashMap<>();
            // Every path goes in one updateChildren call, so the entries change together. For
            // example, with me as "a", userId "b", and b already following a: a/followings/b =
            // true, b/followers/a = true, a/followers/b = true.
            update.put(currentUserId + "/" + AppConstants.FOLLOWINGS + "/" + userId, true);
            update.put(userId + "/" + AppConstants.FOLLOWERS + "/" + currentUserId, followsBack);
            // This is written only when they already follow me; otherwise no follower entry is
            // created on my side.
            if (followsBack) update.put(currentUserId + "/" + AppConstants.FOLLOWERS + "/" + userId, true);
            complete(usersReference.updateChildren(update), userId, callback);
        });
    }

    /**
     * Undoes addFollowRequest: both entries go, and userId's entry among the signed-in user's
     * followers is no longer followed back.
     */
    public void addUnFollowRequest(String userId, OnDatabaseCallBack.SetterCallback callback) {
        readCurrentUser(callback, (currentUserId, currentUser) -> {
            Map<String, Object> update = new HashMap<>();
            // A null value in updateChildren deletes that path.
            update.put(currentUserId + "/" + AppConstants.FOLLOWINGS + "/" + userId, null);
            update.put(userId + "/" + AppConstants.FOLLOWERS + "/" + currentUserId, null);
            // Their entry among my followers is kept, set to false, because they still follow me.
            // The hasChild check stops this from creating a follower who does not follow.
            if (currentUser.child(AppConstants.FOLLOWERS).hasChild(userId))
                update.put(currentUserId + "/" + AppConstants.FOLLOWERS + "/" + userId, false);
            complete(usersReference.updateChildren(update), userId, callback);
        });
    }

    /**
     * Answers "Done" when the signed-in user follows userId, and "NotFollowing" otherwise.
     */
    public void checkFollowing(String userId, OnDatabaseCallBack.SetterCallback callback) {
        readCurrentUser(callback, (currentUserId, currentUser) ->
                callback.onSuccess(currentUser.child(AppConstants.FOLLOWINGS).hasChild(userId) ? "Done" : "NotFollowing"));
    }

    public void sendMessage(MessageModel messageModel, OnDatabaseCallBack.SetterCallback callback) {
        // push makes a new child with a fresh key for each message, and the key is known before
        // the write finishes.
        DatabaseReference messageReference = FirebaseDatabase.getInstance().getReference().child("messages").push();
        complete(messageReference.setValue(messageModel), messageReference.getKey(), callback);
    }

    public void updateUserName(UserModel userModel, OnDatabaseCallBack.SetterCallback callback) {
        // Only 1_name is set, so the picture and the follow lists stay as they are.
        complete(usersReference.child(userModel.getId()).child("1_name").setValue(userModel.getName()),
                userModel.getId(), callback);
    }

    /**
     * Hands over the uid along with the snapshot, so callers don't look it up a second time.
     */
    private interface CurrentUserReader {
        void read(String currentUserId, DataSnapshot currentUser);
    }

    /**
     * Reads the signed-in user's record; a guest gets an error, as following needs an account.
     */
    private void readCurrentUser(OnDatabaseCallBack.SetterCallback callback, CurrentUserReader reader) {
        String currentUserId = FirebaseAuth.getInstance().getUid();
        // With nobody signed in there is no record to read, so the request fails before reaching
        // the database.
        if (currentUserId == null) {
            callback.onError("Not signed in");
            return;
        }
        // A single-value read leaves no listener behind once it has answered.
        usersReference.child(currentUserId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                reader.read(currentUserId, snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                callback.onError(error.getMessage());
            }
        });
    }
}
