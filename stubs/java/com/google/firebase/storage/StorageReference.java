// Stand-in for com.google.firebase.storage.StorageReference (Firebase Storage is not available
// here): a path in the bucket.
package com.google.firebase.storage;

public class StorageReference {

    private final String mPath;

    StorageReference(String path) {
        mPath = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(mPath.isEmpty() ? pathString : mPath + "/" + pathString);
    }

    /**
     * Starts uploading the bytes at once.
     */
    public UploadTask putBytes(byte[] bytes) {
        return new UploadTask(mPath, bytes);
    }
}
