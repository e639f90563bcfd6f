// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): CollectionReference, a collection
// (or sub-collection) path of the in-process store; as a Query it gives all of its documents.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    /**
     * No path check; Firestore throws IllegalArgumentException when the joined path names no
     * document.
     */
    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }

    /** Stores a copy of the bean or map under a new 20-character id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document(firestore.autoId());
        return firestore.commit(Collections.singletonMap(reference.path,
                CustomClassMapper.serializeDocument(data)), reference);
    }
}
