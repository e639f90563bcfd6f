// Stand-in for Firebase's FirebaseApp (firebase-common, not served here): the app object that the other
// Firebase stand-ins hang their state on. FirebaseInitProvider makes one; each new one starts fresh state.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp current;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        current = new FirebaseApp(app != null ? app : context);
        return current;
    }

    public static synchronized FirebaseApp getInstance() {
        if (current == null) {
            throw new IllegalStateException("FirebaseApp is not initialized in this process: "
                    + "call FirebaseApp.initializeApp(Context) first (FirebaseInitProvider does it at start)");
        }
        return current;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
