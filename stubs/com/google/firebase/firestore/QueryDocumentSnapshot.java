// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): QueryDocumentSnapshot, a document
// of a query result (it always exists).
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data);
    }
}
