// Stand-in for com.google.firebase.firestore.CollectionReference (Firestore is not available
// here): the query of a whole collection.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(String collection) {
        super(collection);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(mCollection, documentPath);
    }
}
