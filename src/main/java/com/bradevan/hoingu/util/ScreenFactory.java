/*
 * Turns a screen id string into a new fragment for that screen. Each call builds a fresh instance,
 * so two screens opened with the same id share no fragment state.
 */
package com.bradevan.hoingu.util;

import com.bradevan.hoingu.base.BaseFragment;
import com.bradevan.hoingu.view.AddPostFragment;
import com.bradevan.hoingu.view.AddQuestionFragment;
import com.bradevan.hoingu.view.FeedDetailFragment;
import com.bradevan.hoingu.view.GameFragment;
import com.bradevan.hoingu.view.GameOverFragment;
import com.bradevan.hoingu.view.LeaderboardFragment;
import com.bradevan.hoingu.view.OtherUserFragment;
import com.bradevan.hoingu.view.PolicyFragment;
import com.bradevan.hoingu.view.SettingsFragment;
import com.bradevan.hoingu.view.UserSettingFragment;

public class ScreenFactory {

    /**
     * Ids are matched exactly and case-sensitively. An unknown id returns null, and a null id
     * throws NullPointerException from the string switch, so callers must handle both.
     */
    public static BaseFragment createScreen(String id) {
        switch(id) {
            case "OTHER_USER":
                return new OtherUserFragment();
            case "ADD_FEED":
                return new AddPostFragment();
            case "ADD_QUESTION":
                return new AddQuestionFragment();
            case "FEED_DETAIL":
                return new FeedDetailFragment();
            case "GAME":
                return new GameFragment();
            case "GAME_OVER":
                return new GameOverFragment();
            case "LEADERBOARD":
                return new LeaderboardFragment();
            case "SETTINGS":
                return new SettingsFragment();
            case "USER_SETTING":
                return new UserSettingFragment();
            case "POLICY":
                return new PolicyFragment();
        }

        // This line is reached for any id outside the ten cases above.
        return null;
    }
}
