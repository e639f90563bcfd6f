/*
 * Builds the settings list and handles row changes from SettingsAdapter. onViewInflated fetches
 * the shared CommonVM, records whether a Firebase user is signed in, builds the list from saved
 * Prefs values and creates the analytics instance. Switch rows save their state under their pref
 * key. The dark-theme switch also logs an analytics event and sends EXIT_GAME, and the sensitive
 * switch is also passed to PostRepository. Rows without a switch are sent by action to navigation
 * or sharing events. Add-question needs a loaded, unbanned profile with a total score of at least
 * 100.
 */
package com.bradevan.hoingu.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.Timestamp;
import com.bradevan.hoingu.HoiNguApp;
import com.bradevan.hoingu.R;
import com.bradevan.hoingu.base.BaseViewModel;
import com.bradevan.hoingu.base.UiEvent;
import com.bradevan.hoingu.data.firestore.PostRepository;
import com.bradevan.hoingu.data.model.Setting;
import com.bradevan.hoingu.util.Logger;
import com.bradevan.hoingu.util.Prefs;
import com.bradevan.hoingu.view.adapter.SettingsAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SettingsViewModel extends BaseViewModel implements SettingsAdapter.OnSettingChangedListener {

    public final MutableLiveData<List<Setting>> settings = new MutableLiveData<>();
    private CommonVM sharedViewModel;
    private FirebaseAnalytics analytics;
    /**
     * Set in onViewInflated to true for any signed-in Firebase user. It gates the add-question and
     * user-setting rows and the sensitive toggle.
     */
    private boolean isSignedIn;

    /**
     * Row order is fixed. Signed in: add-question and user-setting first, then the four sound,
     * answer and hoi-khon switches, sensitive, dark theme and the five link rows. That is 13 rows
     * signed in and 10 signed out.
     */
    private void loadSettings() {

        boolean bgSound = Prefs.getBoolean("bgSound");
        boolean fxSound = Prefs.getBoolean("fxSound");
        boolean showCorrectAnswer = Prefs.getBoolean("showCorrectAnswer");
        boolean useHoiKhon = Prefs.getBoolean("useHoiKhon");
        boolean useDarkTheme = Prefs.getBoolean("useDarkTheme");

        List<Setting> temp = new ArrayList<>();

        // signed-in user menu
        if (isSignedIn) {
            temp.add(new Setting(null, R.string.menu_add_question, SettingAction.ADD_QUESTION, false, false));
            temp.add(new Setting(null, R.string.user_setting, SettingAction.SHOW_USER_SETTING, false, false));
        }

        // default
        temp.add(new Setting("bgSound", R.string.setting_bg_sound, SettingAction.SETTINGS_BG_SOUND, true, bgSound));
        temp.add(new Setting("fxSound", R.string.setting_fx_sound, SettingAction.SETTINGS_FX_SOUND, true, fxSound));
        temp.add(new Setting("showCorrectAnswer", R.string.setting_show_corect_answer, SettingAction.SHOW_CORRECT_ANSWER, true, showCorrectAnswer));
        temp.add(new Setting("useHoiKhon", R.string.setting_hoi_khon, SettingAction.USE_HOI_KHON, true, useHoiKhon));

        // signed-in user menu
        if (isSignedIn) {
            // The sensitive value is read and shown only for signed-in users.
            boolean useSensitive = Prefs.getBoolean("useSensitive");
            temp.add(new Setting("useSensitive", R.string.setting_sensitive, SettingAction.USE_SENSITIVE, true, useSensitive));
        }

        temp.add(new Setting("useDarkTheme", R.string.setting_dark_theme, SettingAction.USE_DARK_THEME, true, useDarkTheme));

        // default
        temp.add(new Setting(null, R.string.setting_term_of_use, SettingAction.TERM_OF_USE, false, false));
        temp.add(new Setting(null, R.string.setting_privacy_policy, SettingAction.PRIVACY_POLICY, false, false));
        temp.add(new Setting(null, R.string.setting_rate_app, SettingAction.RATE_APP, false, false));
        temp.add(new Setting(null, R.string.setting_share_app, SettingAction.SHARE_APP, false, false));
        temp.add(new Setting(null, R.string.setting_other_app, SettingAction.VIEW_OTHER_APP, false, false));

        settings.setValue(temp);
    }

    public SettingsViewModel(Application application) {
        super(application);
    }

    @Override
    public void onSettingChanged(Setting setting) {

        // There is no return here, so the sensitive row goes on to the checks below. It is also
        // saved there if it is a switch row.
        if (setting.getAction() == SettingAction.USE_SENSITIVE) {
            PostRepository.getInstance().setUseSensitive(setting.isOn());
        }
        if (setting.getAction() == SettingAction.USE_DARK_THEME) {
            // Dark theme saves its own pref and returns before the generic switch branch, so it is
            // saved once. It then sends EXIT_GAME, the same event as the main menu's exit button.
            Prefs.saveBoolean(setting.getPrefKey(), setting.isOn());
            Bundle data = new Bundle();
            data.putString("Theme", setting.isOn() ? "Dark" : "Light");
            analytics.logEvent("change_theme", data);
            callback.onEvent(UiEvent.EXIT_GAME);
            return;
        }
        // Any other switch row only saves its state, so the action switch below handles only rows
        // without a switch.
        if (setting.isShowSwitch()) {
            Prefs.saveBoolean(setting.getPrefKey(), setting.isOn());
            Logger.debug("OnClickItem action = " + setting.getAction().toString() + "\tisOn = " + setting.isOn());
            return;
        }

        Logger.debug("OnClickItem action = " + setting.getAction().toString());
        // Actions with no case here, such as the switch actions, leave the switch with no effect.
        switch (setting.getAction()) {
            case PRIVACY_POLICY:
                logNavigation("privacyPolicy");
                callback.onEvent(UiEvent.NAVIGATE_PRIVACY_POLICY);
                break;
            case TERM_OF_USE:
                logNavigation("termOfUse");
                callback.onEvent(UiEvent.NAVIGATE_TERM_OF_USE);
                break;
            case RATE_APP:
                logNavigation("rateApp");
                callback.onEvent(UiEvent.RATE_APP);
                break;
            case SHARE_APP:
                logNavigation("shareApp");
                callback.onEvent(UiEvent.SHARE_APP);
                break;
            case VIEW_OTHER_APP:
                callback.onEvent(UiEvent.VIEW_OTHER_APP);
                break;
            case ADD_QUESTION:
                logNavigation("addQuestion");

                // Add-question does nothing without a loaded profile. An active ban opens the
                // banned screen, and a total score under 100 shows the error dialog. For example,
                // 99 is refused and 100 passes. logNavigation above runs whatever the outcome.
                if (sharedViewModel.userInfo.getValue() == null) {
                    return;
                }
                // user is banned
                if (sharedViewModel.userInfo.getValue().getBanTill() != null
                        && Timestamp.now().compareTo(sharedViewModel.userInfo.getValue().getBanTill()) == -1) {
                    callback.onEvent(UiEvent.NAVIGATE_USER_BANNED);
                    return;
                }
                if (Objects.requireNonNull(sharedViewModel.userInfo.getValue()).getTotalScore() < 100) {
                    callback.onEvent(UiEvent.SHOW_ERR_DIALOG);
                    return;
                }
                callback.onEvent(UiEvent.NAVIGATE_ADD_QUESTION_FRAG);
                break;
            case SHOW_USER_SETTING:
                callback.onEvent(UiEvent.NAVIGATE_USER_SETTING_FRAG);
                break;
        }
    }

    @Override
    protected void onViewInflated() {
        // The list is built here, so isSignedIn must be assigned before loadSettings.
        sharedViewModel = ViewModelProviders.of(this.getActivity()).get(CommonVM.class);
        isSignedIn = FirebaseAuth.getInstance().getCurrentUser() != null;
        loadSettings();
        // analytics is created after loadSettings and is used only when the dark-theme switch
        // changes.
        analytics = FirebaseAnalytics.getInstance(HoiNguApp.getContext());
    }

    public void navigateUp(View view) {
        callback.onEvent(UiEvent.NAVIGATE_UP);
    }

    /**
     * Identifies each settings row, and onSettingChanged branches on it. The order of these
     * constants does not decide the list order, which loadSettings sets itself.
     */
    public enum SettingAction {

        SHOW_USER_SETTING,
        SETTINGS_BG_SOUND,
        SETTINGS_FX_SOUND,
        SHOW_CORRECT_ANSWER,
        USE_HOI_KHON,
        USE_SENSITIVE,
        USE_DARK_THEME,
        TERM_OF_USE,
        PRIVACY_POLICY,
        RATE_APP,
        SHARE_APP,
        VIEW_OTHER_APP,
        ADD_QUESTION
    }
}
