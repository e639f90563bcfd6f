// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): DocumentSnapshot, a document of the
// in-process store as it was when read: its id, a copy of its fields (null when it does not exist) and
// toObject, which maps the fields onto a bean (see CustomClassMapper).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) CustomClassMapper.serialize(data);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : valueType.cast(CustomClassMapper.deserialize(data, valueType));
    }
}
