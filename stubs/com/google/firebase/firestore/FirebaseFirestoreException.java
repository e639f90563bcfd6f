// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): FirebaseFirestoreException, the error
// of a failed read, write or transaction of the in-process store (NOT_FOUND: update of a missing document).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code {
        NOT_FOUND
    }

    /** Nothing reads the code back, so it is not kept. */
    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
    }
}
