// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): DocumentChange, one document that
// entered (ADDED), changed in (MODIFIED) or left (REMOVED) a query's result since the listener's last event.
package com.google.firebase.firestore;

public class DocumentChange {
    public enum Type {
        ADDED, MODIFIED, REMOVED
    }

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
