// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage is not available
// here): uploads go to the stand-in server, POST {base}storage/{path}, the base URL being the
// system property "kidifun.server" (default http://127.0.0.1:8080/).
package com.google.firebase.storage;

public class FirebaseStorage {

    private static FirebaseStorage sInstance;

    public static synchronized FirebaseStorage getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseStorage();
        }
        return sInstance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
