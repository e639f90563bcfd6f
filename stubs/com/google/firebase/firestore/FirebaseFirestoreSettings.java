// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): FirebaseFirestoreSettings and its
// Builder. The stand-in store always gives Timestamps for timestamp fields, as the app asks with
// setTimestampsInSnapshotsEnabled(true).
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    public static final class Builder {

        /**
         * The value is ignored; Firestore's builder keeps it.
         */
        public Builder setTimestampsInSnapshotsEnabled(boolean value) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
