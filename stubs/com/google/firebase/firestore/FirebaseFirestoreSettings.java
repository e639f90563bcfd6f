// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): FirebaseFirestoreSettings and its
// Builder. Only timestampsInSnapshotsEnabled is kept: when false (the default), getData() gives Dates for
// Timestamp fields, as the service's client did.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
    final boolean timestampsInSnapshotsEnabled;

    private FirebaseFirestoreSettings(Builder builder) {
        timestampsInSnapshotsEnabled = builder.timestampsInSnapshotsEnabled;
    }

    public static final class Builder {
        private boolean timestampsInSnapshotsEnabled;

        public Builder() {
        }

        public Builder setTimestampsInSnapshotsEnabled(boolean value) {
            timestampsInSnapshotsEnabled = value;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
