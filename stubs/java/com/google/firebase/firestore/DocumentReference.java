// Stand-in for com.google.firebase.firestore.DocumentReference (Firestore is not available here).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Each get makes a fresh HTTP request and never answers from a local cache, as Firestore can when
 * offline.
 */
public class DocumentReference {

    private final String mCollection;
    private final String mId;

    DocumentReference(String collection, String id) {
        mCollection = collection;
        mId = id;
    }

    /**
     * Fetches the document; a missing one (404) gives a snapshot that does not exist.
     */
    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        FirebaseFirestore.fetch(source, new FirebaseFirestore.Reader<DocumentSnapshot>() {
            @Override
            public DocumentSnapshot read(JsonElement body) {
                if (body == null) {
                    return new DocumentSnapshot(mId, null);
                }
                JsonObject document = body.getAsJsonObject();
                return new DocumentSnapshot(mId, document.getAsJsonObject("data"));
            }
        }, mCollection, mId);
        return source.getTask();
    }
}
