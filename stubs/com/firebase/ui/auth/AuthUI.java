// Stand-in for FirebaseUI Auth (com.firebase.ui.auth, a sign-in service; plain stand-in): AuthUI. The
// sign-in intent opens the stand-in SignInActivity, which asks for a display name and signs in a local
// user through the Firebase Auth stand-in. signOut clears that user. Tasks complete on the main thread.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.util.List;

public class AuthUI {
    private AuthUI() {
    }

    /** Holds no state, so each call may make a new one. */
    public static AuthUI getInstance() {
        return new AuthUI();
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /**
     * The context is not needed here: the local user lives in the Firebase Auth stand-in.
     */
    public Task<Void> signOut(Context context) {
        // FirebaseUI also signs out of the identity providers and turns off credential auto
        // sign-in. This stub clears only the local user, once the main thread runs the posted
        // task.
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            FirebaseAuth.getInstance().signOut();
            source.setResult(null);
        });
        return source.getTask();
    }

    public class SignInIntentBuilder {
        private int logo;
        private int theme;

        private SignInIntentBuilder() {
        }

        /**
         * The stand-in sign-in screen has one way in (a display name) whatever the providers.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Intent build() {
            return new Intent(FirebaseApp.getInstance().getApplicationContext(), SignInActivity.class)
                    .putExtra(SignInActivity.EXTRA_LOGO, logo)
                    .putExtra(SignInActivity.EXTRA_THEME, theme);
        }
    }

    /**
     * Every builder gives an empty IdpConfig. FirebaseUI's builders record the provider and its
     * options.
     */
    public static class IdpConfig {

        public static class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }

        public static class EmailBuilder {
            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }
}
