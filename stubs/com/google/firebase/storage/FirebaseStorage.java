// Stand-in for Firebase Storage (firebase-storage 16, not served here): FirebaseStorage, a storage service
// kept in a local folder under the app's files dir. An object missing there is read from the class path seed
// seed/storage/<path> (stubs/seed/storage/). Tasks complete on the main thread.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.InputStream;

public class FirebaseStorage {
    private final File root;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseStorage(FirebaseApp app) {
        this.root = new File(app.getApplicationContext().getFilesDir(), "firebase-storage");
    }

    public static FirebaseStorage getInstance() {
        return FirebaseApp.getInstance().component(FirebaseStorage.class, FirebaseStorage::new);
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    File localFile(String path) {
        return new File(root, path);
    }

    InputStream openSeed(String path) {
        ClassLoader loader = FirebaseStorage.class.getClassLoader();
        return loader == null ? null : loader.getResourceAsStream("seed/storage/" + path);
    }

    void post(Runnable work) {
        mainHandler.post(work);
    }
}
