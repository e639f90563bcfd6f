// Stand-in for Cloud Firestore (firebase-firestore 17, not served here): FirebaseFirestore, a document store
// kept in this process in place of the Firestore service. Each FirebaseApp gets a fresh store. A store
// starts from the seed file seed/firestore/documents.json on the class path (stubs/seed/firestore/), which
// stands in for the documents the service held: one JSON object whose keys are document paths
// ("collection/document", also deeper "collection/document/collection/document") and whose values are the
// documents' fields; JSON numbers without a fraction are stored as 64-bit integers. Writes change the store
// at once; Tasks complete and snapshot listeners are called on the main thread. No persistence, no rules.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final String SEED = "seed/firestore/documents.json";
    private static final String AUTO_ID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final Random random = new Random();
    // Document path -> fields. A stored map is never changed: a write puts a new one.
    final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Runnable> watchers = new ArrayList<>();

    private FirebaseFirestore() {
        seed();
    }

    public static FirebaseFirestore getInstance() {
        return FirebaseApp.getInstance().component(FirebaseFirestore.class, app -> new FirebaseFirestore());
    }

    /**
     * Timestamps always come back as Timestamps here, as the app's settings ask; nothing else is set.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Runs the function at once against the store; its writes are applied together when it returns, and
     * none of them when it throws or updates a missing document.
     */
    public synchronized <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        Transaction transaction = new Transaction(this);
        try {
            // The function runs on the calling thread here, whereas Firestore calls it on a
            // background thread and may retry it.
            TResult result = updateFunction.apply(transaction);
            return commit(transaction.writes(), result);
        } catch (Exception e) {
            return finish(null, e);
        }
    }

    synchronized DocumentSnapshot read(String path) {
        return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), documents.get(path));
    }

    synchronized <T> Task<T> commit(Map<String, Map<String, Object>> writes, T result) {
        documents.putAll(writes);
        for (Runnable watcher : new ArrayList<>(watchers)) {
            watcher.run();
        }
        return finish(result, null);
    }

    synchronized Task<Void> update(String path, Map<String, Object> fields) {
        Map<String, Object> document = documents.get(path);
        if (document == null) {
            return finish(null, notFound(path));
        }
        return commit(Collections.singletonMap(path, merged(document, fields)), null);
    }

    /** Watchers run once now and again after every write; each posts its own events. */
    synchronized void watch(Runnable watcher) {
        watchers.add(watcher);
        watcher.run();
    }

    String autoId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(AUTO_ID_CHARS.charAt(random.nextInt(AUTO_ID_CHARS.length())));
        }
        return id.toString();
    }

    static Map<String, Object> merged(Map<String, Object> document, Map<String, Object> fields) {
        Map<String, Object> result = new HashMap<>(document);
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            result.put(field.getKey(), CustomClassMapper.serialize(field.getValue()));
        }
        return result;
    }

    static FirebaseFirestoreException notFound(String path) {
        return new FirebaseFirestoreException("No document to update: " + path,
                FirebaseFirestoreException.Code.NOT_FOUND);
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static <T> Task<T> finish(T result, Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        onMain(() -> {
            if (error != null) {
                source.setException(error);
            } else {
                source.setResult(result);
            }
        });
        return source.getTask();
    }

    private void seed() {
        try (InputStream in = FirebaseFirestore.class.getClassLoader().getResourceAsStream(SEED)) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (Iterator<String> paths = seed.keys(); paths.hasNext(); ) {
                String path = paths.next();
                documents.put(path, CustomClassMapper.serializeDocument(fromJson(seed.get(path))));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + SEED, e);
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
