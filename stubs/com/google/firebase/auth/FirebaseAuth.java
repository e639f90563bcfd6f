// Stand-in for Firebase Auth (firebase-auth 16, not served here): FirebaseAuth, which keeps the signed-in
// user of this FirebaseApp. Users are local: the FirebaseUI stand-in (com.firebase.ui.auth) signs them in
// by display name through the stand-in method signInLocalUser.
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private final Map<String, String> uidsByName = new HashMap<>();
    /**
     * Held only in memory, so a new process starts signed out, whereas Firebase Auth keeps the
     * signed-in user across app restarts.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return FirebaseApp.getInstance().component(FirebaseAuth.class, app -> new FirebaseAuth());
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * Stand-in only (no such method in Firebase Auth): signs in the local user with this display name.
     * A new name gets a new random uid; the same name gets the same uid again in this app.
     */
    public synchronized FirebaseUser signInLocalUser(String displayName) {
        String uid = uidsByName.get(displayName);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            uidsByName.put(displayName, uid);
        }
        currentUser = new FirebaseUser(uid, displayName);
        return currentUser;
    }
}
