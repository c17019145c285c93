// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: it signs a local user of
// this device in, with no network, and nobody is signed in when the app starts.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /** Signs in a new local user, or hands back the one already signed in. */
    public Task<AuthResult> signInAnonymously() {
        if (currentUser == null) currentUser = new FirebaseUser(UUID.randomUUID().toString());
        FirebaseUser user = currentUser;
        return Tasks.forResult(() -> user);
    }
}
