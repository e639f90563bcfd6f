// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): EventListener, the callback of a
// snapshot listener, called on the main thread with the new snapshot (the error is always null here).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
