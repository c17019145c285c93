// Stand-in for Firebase Realtime Database's DatabaseError (see FirebaseDatabase); the in-memory
// tree never cancels a read, so nothing makes one yet.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
