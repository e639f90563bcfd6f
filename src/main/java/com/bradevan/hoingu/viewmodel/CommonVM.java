package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.m;

import com.google.android.gms.e.g;
import com.google.firebase.auth.r;
import com.google.firebase.e.d_2;
import com.google.firebase.firestore.h;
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

/**
 * Obtained through ViewModelProviders.of(getActivity()) by the other view models. It holds the
 * remote config, currentUser and userInfo that they read.
 */
public class CommonVM extends BaseViewModel {

    /**
     * Static, so every CommonVM instance shares this one AppExecutors.
     */
    private static final AppExecutors fileStore = new AppExecutors();
    public m<RemoteConfig> remoteConfig = new m<>();
    public final m<Boolean> dbReady = new m<Boolean>();
    public final m<r> currentUser = new m<r>();
    public final m<UserInfo> userInfo = new m<UserInfo>();
    private final m<Boolean> loading = new m<Boolean>();

    public CommonVM(Application app) {
        super(app);
    }

    /**
     * Success handler of fetchConfig. The database is fetched only while the "isReady" preference
     * is false, so once it is set, later configs skip the download.
     */
    private void setHost(h document) {
        Logger.debug("getConfig success");

        remoteConfig.b(document.a(RemoteConfig.class));

        if (!Prefs.getBoolean2("isReady")) {
            try {
                fetchDatabase();
            } catch (IOException e) {
                Logger.debug("Error: " + e.toString());
            }
        }
    }

    /**
     * "isReady" is saved only after saveQuestions returns. Until then, every config load starts
     * another download.
     */
    private static void cacheDatabase(QuestionDatabase db) {
        QuizRepository.getInstance().saveQuestions(db.loadQuestions());

        Prefs.saveBoolean("isReady", true);
        Logger.debug("Get file from storage success");
    }

    /**
     * Opens the downloaded file with the password from remoteConfig, so remoteConfig must still be
     * set. Copying the questions runs on the disk IO executor.
     */
    private void downloadDatabase(final File file, d_2.a_2 taskSnapshot) {
        final QuestionDatabase db = new QuestionDatabase(HoiNguApp.getContext());
        db.openDatabase(file.getPath(), remoteConfig.a().getPwd());
        fileStore.getDiskIO().execute(() -> cacheDatabase(db));
    }

    private static void onDatabaseError(Exception exception) {
        Logger.debug("Error: failed to get db.");
    }

    /**
     * Only a UserInfo result is used. Scores and "useSensitive" are mirrored into Prefs, where
     * other screens read them.
     */
    private void onUserInfoLoaded(Object o) {
        if (o instanceof UserInfo) {
            loading.b(false);
            userInfo.b((UserInfo) o);
            Logger.debug("Get user info done: data null = " + (userInfo.a() == null));

            if (userInfo.a() != null) {
                Prefs.saveMaxScore(userInfo.a().getBestScore());
                Prefs.saveTotalScore(userInfo.a().getTotalScore(), true);
                Prefs.saveBoolean("useSensitive", userInfo.a().isUseSensitive());
            }
        } else {
            Logger.debug("Error: data not instance of UserInfo");
        }
    }

    /**
     * On failure the default config is used. setHost is not reached, so no database download
     * follows.
     */
    private void onConfigError(Exception e) {
        remoteConfig.b(RemoteConfig.getDefaultConfig());
    }

    /**
     * Returns silently when there is no config or no name.
     */
    private void fetchDatabase() throws IOException {
        Logger.debug("Init db");
        if (remoteConfig.a() == null) {
            return;
        }

        if (remoteConfig.a().getName() == null) {
            return;
        }

        final String questionPath = remoteConfig.a().getName();
        if (questionPath == null) {
            return;
        }

        // The temp file suffix is the last two characters of the remote name, e.g. "q.db" gives
        // "db".
        final File file = File.createTempFile("abc", questionPath.substring(questionPath.length() - 2));
        com.google.firebase.e.e_2.a()
                .e()
                .a(questionPath)
                .a(file)
                .b((g<d_2.a_2>) task -> downloadDatabase(file, task))
                .b(CommonVM::onDatabaseError);
    }

    private void fetchUserInfo() {
        loading.b(true);
        PostRepository.getInstance().getUserInfo(this::onUserInfoLoaded);
    }

    /**
     * currentUser is set first. fetchUserInfo runs right away and again once createUser succeeds.
     * A createUser failure is ignored.
     */
    public void onLogin(r userLoggedIn) {
        Logger.debug("onLoginResult userLoggedIn = " + userLoggedIn);
        currentUser.b(userLoggedIn);

        PostRepository.getInstance().createUser(new PostRepository.Callback() {
            @Override
            public void onSuccess() {
                fetchUserInfo();
            }

            @Override
            public void onFailure() {

            }
        });

        fetchUserInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        loading.b(false);
    }

    /**
     * Reads the settings/game_settings document. Success goes to setHost, failure to
     * onConfigError.
     */
    public void fetchConfig() {
        Logger.debug("getConfig");
        com.google.firebase.firestore.m.a()
                .a("settings")
                .a("game_settings")
                .c()
                .a(this::setHost)
                .a(this::onConfigError);
    }
}
