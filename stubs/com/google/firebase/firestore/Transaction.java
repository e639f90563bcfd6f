// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): Transaction, run at once by
// FirebaseFirestore.runTransaction: reads see the store, writes are kept here and applied together when the
// function returns. Updating a missing document fails the whole transaction with NOT_FOUND.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {
    private final FirebaseFirestore firestore;
    private final Map<String, Map<String, Object>> writes = new LinkedHashMap<>();
    private FirebaseFirestoreException failure;

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return firestore.read(documentRef.path);
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.put(documentRef.path, CustomClassMapper.serializeDocument(data));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value,
                              Object... moreFieldsAndValues) {
        Map<String, Object> document = writes.containsKey(documentRef.path)
                ? writes.get(documentRef.path) : firestore.documents.get(documentRef.path);
        if (document == null) {
            failure = FirebaseFirestore.notFound(documentRef.path);
        } else {
            writes.put(documentRef.path, FirebaseFirestore.merged(document,
                    DocumentReference.fields(field, value, moreFieldsAndValues)));
        }
        return this;
    }

    Map<String, Map<String, Object>> writes() throws FirebaseFirestoreException {
        if (failure != null) {
            throw failure;
        }
        return writes;
    }
}
