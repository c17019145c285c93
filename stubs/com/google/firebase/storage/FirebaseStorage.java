// Stand-in for Firebase Storage, which the registry does not serve: uploaded files are kept in
// this app's own files folder and their download URLs are file: URLs.
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
