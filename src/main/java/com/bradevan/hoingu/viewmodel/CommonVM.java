/*
 * Holds app-wide state that the screens share through the activity-scoped ViewModelProvider: the
 * remote config, the signed-in FirebaseUser and the user's UserInfo. fetchConfig reads the
 * settings document. When that document loads and the question database is not yet marked ready,
 * fetchDatabase downloads the file named in the config to a temp file. onDatabaseDownloaded then
 * opens it with the config password and copies its questions into QuizRepository on the disk-IO
 * executor. onLogin records the user and loads UserInfo, whose scores and sensitive setting are
 * also written to Prefs.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.firestore.DocumentSnapshot;
import com.bradevan.hoingu.HoiNguApp;
import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.data.AppExecutors;
import com.bradevan.hoingu.data.QuestionDatabase;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.firestore.QuizRepository;
import com.bradevan.hoingu.data.model.RemoteConfig;
import com.bradevan.hoingu.data.model.UserInfo;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.Prefs;

import java.io.File;
import java.io.IOException;

public class CommonVM extends BaseViewModel {

    /**
     * Static, so every CommonVM instance shares the same executors.
     */
    private static final AppExecutors executors = new AppExecutors();
    public MutableLiveData<RemoteConfig> remoteConfig = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isConnected = new MutableLiveData<Boolean>();
    public final MutableLiveData<FirebaseUser> currentUser = new MutableLiveData<FirebaseUser>();
    public final MutableLiveData<UserInfo> userInfo = new MutableLiveData<UserInfo>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<Boolean>();

    public CommonVM(Application app) {
        super(app);
    }

    private void onConfigLoaded(DocumentSnapshot document) {
        Logger.debug("getConfig success");
        // A missing settings document is read successfully with no data: it gets the defaults too.
        if (document.getData() == null) {
            onConfigError(null);
            return;
        }

        // The config must be set before fetchDatabase runs, because fetchDatabase reads the file
        // name and the download listener reads the password.
        remoteConfig.setValue(document.toObject(RemoteConfig.class));

        // "isReady" is set only after the questions are saved, so a failed or unfinished download
        // is tried again on the next successful config load.
        if (!Prefs.getBoolean("isReady")) {
            try {
                fetchDatabase();
            } catch (IOException e) {
                Logger.debug("Error: " + e.toString());
            }
        }
    }

    private static void cacheDatabase(QuestionDatabase db) {
        QuizRepository.getInstance().saveQuestions(db.loadQuestions());

        Prefs.saveBoolean("isReady", true);
        Logger.debug("Get file from storage success");
    }

    private void onDatabaseDownloaded(final File file, FileDownloadTask.TaskSnapshot taskSnapshot) {
        final QuestionDatabase db = new QuestionDatabase(HoiNguApp.getContext());
        // The database is opened on the thread that runs the success listener. Only reading the
        // questions out and deleting the file move to the disk-IO executor.
        db.openDatabase(file.getPath(), remoteConfig.getValue().getPwd());
        // The downloaded copy is deleted once its questions are saved.
        executors.getDiskIO().execute(() -> {
            cacheDatabase(db);
            file.delete();
        });
    }

    private static void onDatabaseError(Exception exception) {
        Logger.debug("Error: failed to get db.");
    }

    private void onUserInfoLoaded(Object o) {
        if (o instanceof UserInfo) {
            // Only a UserInfo value clears loading. Any other result, null included, is just
            // logged.
            loading.setValue(false);
            userInfo.setValue((UserInfo) o);
            Logger.debug("Get user info done: data null = " + (userInfo.getValue() == null));

            if (userInfo.getValue() != null) {
                // Copies the server scores and the sensitive setting into Prefs, where the game
                // and the post forms read them.
                Prefs.saveMaxScore(userInfo.getValue().getBestScore());
                Prefs.saveTotalScore(userInfo.getValue().getTotalScore(), true);
                Prefs.saveBoolean("useSensitive", userInfo.getValue().isUseSensitive());
            }
        } else {
            Logger.debug("Error: data not instance of UserInfo");
        }
    }

    /**
     * On failure, and for a missing settings document, the default config is used. No database
     * download follows.
     */
    private void onConfigError(Exception e) {
        remoteConfig.setValue(RemoteConfig.getDefaultConfig());
    }

    private void fetchDatabase() throws IOException {
        Logger.debug("Init db");
        if (remoteConfig.getValue() == null) {
            return;
        }

        if (remoteConfig.getValue().getName() == null) {
            return;
        }

        final String questionPath = remoteConfig.getValue().getName();
        if (questionPath == null) {
            return;
        }

        // The temp file takes the last two characters of the config name as its suffix, so "q.db"
        // gives "db". A name shorter than two characters makes substring throw.
        final File file = File.createTempFile("abc", questionPath.substring(questionPath.length() - 2));
        com.google.firebase.storage.FirebaseStorage.getInstance()
                .getReference()
                .child(questionPath)
                .getFile(file)
                .addOnSuccessListener(task -> onDatabaseDownloaded(file, task))
                .addOnFailureListener(CommonVM::onDatabaseError);
    }

    private void fetchUserInfo() {
        loading.setValue(true);
        PostRepository.getInstance().loadCurrentUser(this::onUserInfoLoaded);
    }

    /**
     * currentUser is set first. fetchUserInfo runs right away and again once ensureUserExists succeeds.
     * An ensureUserExists failure is ignored.
     */
    public void onLogin(FirebaseUser userLoggedIn) {
        Logger.debug("onLoginResult userLoggedIn = " + userLoggedIn);
        // Set before any repository call, so other screens that read currentUser see the new user
        // right away.
        currentUser.setValue(userLoggedIn);

        PostRepository.getInstance().ensureUserExists(new PostRepository.Callback() {
            @Override
            public void onSuccess() {
                fetchUserInfo();
            }

            @Override
            public void onError() {

            }
        });

        fetchUserInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        loading.setValue(false);
    }

    /**
     * Reads the settings/game_settings document. Success goes to onConfigLoaded, failure to
     * onConfigError.
     */
    public void fetchConfig() {
        Logger.debug("getConfig");
        // Both outcomes end with remoteConfig set: to the loaded value, or to the default when the
        // read fails or the document is empty.
        com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection("settings")
                .document("game_settings")
                .get()
                .addOnSuccessListener(this::onConfigLoaded)
                .addOnFailureListener(this::onConfigError);
    }
}
