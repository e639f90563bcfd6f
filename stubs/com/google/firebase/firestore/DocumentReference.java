// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): DocumentReference, a document path of
// the in-process store: read, replace (set), change some fields (update, which fails on a missing
// document), sub-collections, and a snapshot listener called now and on every change of the document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.finish(firestore.read(path), null);
    }

    public Task<Void> set(Object data) {
        return firestore.commit(Collections.singletonMap(path, CustomClassMapper.serializeDocument(data)), null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(fields(field, value, moreFieldsAndValues));
    }

    public Task<Void> update(Map<String, Object> data) {
        return firestore.update(path, data);
    }

    /**
     * Returns void, so the listener cannot be removed; Firestore returns a ListenerRegistration.
     */
    public void addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        firestore.watch(new Runnable() {
            private DocumentSnapshot last;

            @Override
            public void run() {
                DocumentSnapshot snapshot = firestore.read(path);
                if (last == null || !Objects.equals(last.data, snapshot.data)) {
                    last = snapshot;
                    FirebaseFirestore.onMain(() -> listener.onEvent(snapshot, null));
                }
            }
        });
    }

    /**
     * Dotted names stay literal keys, though Firestore's update treats "a.b" as a nested field
     * path; an odd-length tail throws index errors, not IllegalArgumentException.
     */
    static Map<String, Object> fields(String field, Object value, Object[] moreFieldsAndValues) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return fields;
    }
}
