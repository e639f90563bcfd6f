// Stand-in for Firebase's FirebaseApp (firebase-common, not served here): the app object that the other
// Firebase stand-ins hang their state on. FirebaseInitProvider makes one; each new one starts fresh state.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class FirebaseApp {
    private static FirebaseApp current;

    private final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        // No options are read here, unlike Firebase, whose initializeApp(Context) loads them from
        // the app's resources.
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

    /**
     * Stand-in only (no such method in Firebase): this app's one instance of the class, made by create the
     * first time it is asked for. Not computeIfAbsent, so that create may ask for another class's instance.
     */
    public synchronized <T> T component(Class<T> type, Function<FirebaseApp, T> create) {
        T component = type.cast(components.get(type));
        if (component == null) {
            component = create.apply(this);
            components.put(type, component);
        }
        return component;
    }
}
