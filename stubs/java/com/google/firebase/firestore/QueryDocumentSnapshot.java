// Stand-in for com.google.firebase.firestore.QueryDocumentSnapshot (Firestore is not available
// here): a document of a query's answer, which always exists.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String id, JsonObject data) {
        super(id, data);
    }
}
