package com.torlavex.yanglish.interfaces;

import com.google.firebase.database.DataSnapshot;

/**
 * Result of a database write that carries no value; the nested interfaces carry a snapshot or a
 * string back.
 */
public interface OnDatabaseCallBack {

    void onSuccess();

    void onError(String errorMessage);

    /**
     * Some reads pass null here instead of a snapshot when the location holds nothing.
     */
    interface ListenerCallback {

        void onSuccess(DataSnapshot dataSnapshot);

        void onError(String errorMessage);
    }

    /**
     * The result is usually the id of the entry the write touched.
     */
    interface SetterCallback {

        void onSuccess(String result);

        void onError(String errorMessage);
    }
}
