/*
 * Wraps each idiom operation as one database call. Writes return through a SetterCallback with the
 * idiom id or the new key; reads return through a ListenerCallback with a one-time snapshot.
 * Idioms are addressed by a privacy node and an id, so callers must know which node an idiom lives
 * in. No method chains another, so likes counts and a user's lists are updated by separate calls.
 */
package com.torlavex.yanglish.repositories;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.torlavex.yanglish.interfaces.OnDatabaseCallBack;
import com.torlavex.yanglish.models.request.AddIdiomModel;
import com.torlavex.yanglish.models.request.ReportModel;
import com.torlavex.yanglish.utils.AppConstants;

import static com.torlavex.yanglish.repositories.DatabaseCallbacks.complete;
import static com.torlavex.yanglish.repositories.DatabaseCallbacks.listener;

/**
 * Idioms live under idioms/public and idioms/private. A user's record keeps the ids of the idioms
 * they wrote (with their visibility), liked and saved.
 */
public class IdiomsRepository {

    /**
     * AppConstants.IDIOMS_URL names both this top node and the child under each user that lists
     * their idioms.
     */
    private final DatabaseReference idiomsReference = FirebaseDatabase.getInstance().getReference().child(AppConstants.IDIOMS_URL);
    private final DatabaseReference usersReference = FirebaseDatabase.getInstance().getReference().child(AppConstants.USERS_URL);

    /**
     * A null idiomId makes a new entry; an existing id keeps the key when an idiom moves between
     * the public and private nodes. The callback gets the idiom's id.
     */
    public void addNewIdiom(AddIdiomModel idiomModel, Boolean visibility, String idiomId,
                            OnDatabaseCallBack.SetterCallback callback) {
        // visibility is unboxed, so null throws; true picks the public node.
        DatabaseReference node = idiomsReference.child(visibility ? AppConstants.PUBLIC_URL : AppConstants.PRIVATE_URL);
        // push() makes the key on the device, so getKey() below is known before the write
        // finishes.
        DatabaseReference idiomReference = idiomId == null ? node.push() : node.child(idiomId);
        complete(idiomReference.setValue(idiomModel), idiomReference.getKey(), callback);
    }

    public void updateIdiomVisibiltyInUser(String userId, String idiomId, Boolean visibility,
                                           OnDatabaseCallBack.SetterCallback callback) {
        complete(usersReference.child(userId).child(AppConstants.IDIOMS_URL).child(idiomId).setValue(visibility),
                idiomId, callback);
    }

    public void getPublicIdioms(OnDatabaseCallBack.ListenerCallback callback) {
        idiomsReference.child(AppConstants.PUBLIC_URL).addListenerForSingleValueEvent(listener(callback, false));
    }

    /**
     * Public idioms whose text starts with the query; null when none does.
     */
    public void getSearchIdioms(String query, OnDatabaseCallBack.ListenerCallback callback) {
        idiomsReference.child(AppConstants.PUBLIC_URL).orderByChild("idiom_text")
                .startAt(query).endAt(query + "\uf8ff")
                .addListenerForSingleValueEvent(listener(callback, true));
    }

    public void getUserLikedIdioms(String userId, OnDatabaseCallBack.ListenerCallback callback) {
        usersReference.child(userId).child("liked").addListenerForSingleValueEvent(listener(callback, false));
    }

    public void getUserSavedIdioms(String userId, OnDatabaseCallBack.ListenerCallback callback) {
        usersReference.child(userId).child("saved").addListenerForSingleValueEvent(listener(callback, false));
    }

    /**
     * privacy is the node name itself, so it must be the public or private constant the idiom is
     * stored under.
     */
    public void getIdiomLikes(String idiomId, String privacy, OnDatabaseCallBack.ListenerCallback callback) {
        idiomsReference.child(privacy).child(idiomId).child("likes").addListenerForSingleValueEvent(listener(callback, false));
    }

    public void updateIdiomLikes(String idiomId, String privacy, int likesCount,
                                 OnDatabaseCallBack.SetterCallback callback) {
        // Overwrites likes with likesCount rather than adding to it: a stored 5 with likesCount 6
        // becomes 6, not 11.
        complete(idiomsReference.child(privacy).child(idiomId).child("likes").setValue(likesCount), idiomId, callback);
    }

    public void addIdiomIdToUserLiked(String idiomId, String userId, OnDatabaseCallBack.SetterCallback callback) {
        // The id is both key and value, so liking twice leaves one entry.
        complete(usersReference.child(userId).child("liked").child(idiomId).setValue(idiomId), idiomId, callback);
    }

    public void removeIdiomIdFromUserLikes(String idiomId, String userId, OnDatabaseCallBack.SetterCallback callback) {
        complete(usersReference.child(userId).child("liked").child(idiomId).removeValue(), idiomId, callback);
    }

    /**
     * The user's idiom ids, each with its visibility: true for public, false for private.
     */
    public void getUserIdiomsIds(String userId, OnDatabaseCallBack.ListenerCallback callback) {
        usersReference.child(userId).child(AppConstants.IDIOMS_URL).addListenerForSingleValueEvent(listener(callback, false));
    }

    /**
     * Null when the idiom is not in that node.
     */
    public void getIdiomDetails(String idiomId, String privacy, OnDatabaseCallBack.ListenerCallback callback) {
        // privacy names the node to look in; the wrong node gives null, just like a deleted idiom.
        idiomsReference.child(privacy).child(idiomId).addListenerForSingleValueEvent(listener(callback, true));
    }

    public void saveIdiom(String idiomId, String userId, OnDatabaseCallBack.SetterCallback callback) {
        // Same id-to-id shape as liked, so saving twice keeps one entry.
        complete(usersReference.child(userId).child("saved").child(idiomId).setValue(idiomId), idiomId, callback);
    }

    public void removeSavedIdiom(String idiomId, String userId, OnDatabaseCallBack.SetterCallback callback) {
        complete(usersReference.child(userId).child("saved").child(idiomId).removeValue(), idiomId, callback);
    }

    public void deleteIdiom(String idiomId, String privacy, OnDatabaseCallBack.SetterCallback callback) {
        // Removes only idioms/<privacy>/<id>; any user lists or comments that name this id are
        // left as they are.
        complete(idiomsReference.child(privacy).child(idiomId).removeValue(), idiomId, callback);
    }

    public void reportIdiom(ReportModel reportModel, OnDatabaseCallBack.SetterCallback callback) {
        // Each report gets its own pushed key under reports, and the callback receives that key.
        DatabaseReference reportReference = FirebaseDatabase.getInstance().getReference().child("reports").push();
        complete(reportReference.setValue(reportModel), reportReference.getKey(), callback);
    }
}
