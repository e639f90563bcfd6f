/*
 * Turns main-menu button clicks into navigation events sent through the inherited callback. Play,
 * leaderboard and settings clicks are passed to logNavigation before their event. Exit, log-in and
 * current-user clicks send their event without logging. No handler reads its View argument.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.view.View;

import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;

public class MainMenuViewModel extends BaseViewModel {

    public MainMenuViewModel(Application application) {
        super(application);
    }

    public void playGame(View view) {

        logNavigation("playGame");
        callback.onEvent(UiEvent.NAVIGATE_GAME_FRAG);
    }

    public void showLeaderboard(View view) {

        logNavigation("showLeaderBoard");
        callback.onEvent(UiEvent.NAVIGATE_LEADERBOARD_FRAG);
    }

    public void showSettings(View view) {

        logNavigation("showSettings");
        callback.onEvent(UiEvent.NAVIGATE_SETTINGS_FRAG);
    }

    public void exitGame(View view) {

        callback.onEvent(UiEvent.EXIT_GAME);
    }

    public void navigateLogIn(View view) {

        callback.onEvent(UiEvent.NAVIGATE_LOG_IN);
    }

    public void navigateCurrentUser(View view) {

        callback.onEvent(UiEvent.NAVIGATE_CRR_USER_FRAG);
    }

}
