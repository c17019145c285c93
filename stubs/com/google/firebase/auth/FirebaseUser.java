// Stand-in for Firebase Auth's FirebaseUser (see FirebaseAuth): a local user has an id and no email.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return null;
    }
}
