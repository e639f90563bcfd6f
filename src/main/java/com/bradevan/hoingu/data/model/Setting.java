/*
 * One entry in a settings list: a preference key, an int resName, a
 * SettingsViewModel.SettingAction, and two flags for whether a switch is shown and whether it is
 * on.
 */
package com.bradevan.hoingu.data.model;

import com.bradevan.hoingu.viewmodel.SettingsViewModel;

public class Setting {
    private String prefKey;
    private SettingsViewModel.SettingAction action;
    private boolean isOn;
    private int resName;
    private boolean isShowSwitch;

    public Setting() {
    }

    /**
     * The arguments come in a different order from the fields, and the two booleans sit next to
     * each other, so swapping isShowSwitch and isOn still compiles.
     */
    public Setting(String prefKey, int resName, SettingsViewModel.SettingAction action, boolean isShowSwitch, boolean isOn) {
        this.prefKey = prefKey;
        this.resName = resName;
        this.action = action;
        this.isShowSwitch = isShowSwitch;
        this.isOn = isOn;
    }

    public SettingsViewModel.SettingAction getAction() {
        return action;
    }

    /**
     * prefKey has no setter; it is fixed by the constructor, or null after the empty one.
     */
    public String getPrefKey() {
        return prefKey;
    }

    public int getResName() {
        return resName;
    }

    public boolean isOn() {
        return isOn;
    }

    public boolean isShowSwitch() {
        return isShowSwitch;
    }

    public void setAction(SettingsViewModel.SettingAction action) {
        this.action = action;
    }

    public void setOn(boolean on) {
        isOn = on;
    }

    public void setResName(int resName) {
        this.resName = resName;
    }

    public void setShowSwitch(boolean showSwitch) {
        isShowSwitch = showSwitch;
    }
}
