/*
 * Adapts listeners and write tasks to the callback interfaces, so each repository method is a
 * single call. Reads get a ValueEventListener; writes attach a completion listener that reports
 * success or the exception's message.
 */
package com.torlavex.yanglish.repositories;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.torlavex.yanglish.interfaces.OnDatabaseCallBack;

/**
 * Turns database reads and writes into the repositories' callbacks.
 */
class DatabaseCallbacks {

    /**
     * Hands the snapshot on as it is, or, with missingAsNull, a location that holds nothing as
     * null.
     */
    static ValueEventListener listener(OnDatabaseCallBack.ListenerCallback callback, boolean missingAsNull) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // With missingAsNull true, a missing search result or idiom arrives as null. With
                // false, the caller must check exists() itself.
                callback.onSuccess(missingAsNull && !snapshot.exists() ? null : snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                callback.onError(error.getMessage());
            }
        };
    }

    /**
     * result is fixed when the write starts, such as a pushed key known before it is stored, and
     * is passed back unchanged on success.
     */
    static void complete(Task<?> task, String result, OnDatabaseCallBack.SetterCallback callback) {
        task.addOnCompleteListener(done -> {
            if (done.isSuccessful())
                callback.onSuccess(result);
            else
                callback.onError(done.getException().getMessage());
        });
    }

    static void complete(Task<?> task, OnDatabaseCallBack callback) {
        task.addOnCompleteListener(done -> {
            if (done.isSuccessful())
                callback.onSuccess();
            else
                callback.onError(done.getException().getMessage());
        });
    }
}
