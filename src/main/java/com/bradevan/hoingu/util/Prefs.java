/*
 * Reads and writes the app's scores and settings in the default SharedPreferences. Writes use
 * apply, so a new value is visible to reads in the same process at once and reaches disk in the
 * background. The score keys are fixed here, while the other values take a caller-supplied key.
 */
package com.bradevan.hoingu.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bradevan.hoingu.HoiNguApp;

public class Prefs {

    /**
     * A missing "score" key reads as 0.
     */
    public static int getScore() {
        return PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext().getApplicationContext()).getInt
                ("score", 0);
    }

    public static String getString(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext().getApplicationContext());
        return sharedPreferences.getString(key, "");
    }

    /**
     * Overwrites the current score with no comparison, unlike saveMaxScore.
     */
    public static void saveScore(int score) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext()
                .getApplicationContext()).edit();
        editor.putInt("score", score);
        editor.apply();
    }

    /**
     * With forceUpdate, the given value replaces the stored total. Otherwise the value is added:
     * for example, a stored 40 plus a score of 10 stores 50, and a negative score lowers the
     * total.
     */
    public static void saveTotalScore(int score, boolean forceUpdate) {
        if (forceUpdate) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext()).edit();
            editor.putInt("total_score", score);
            editor.apply();

            return;
        }

        int total = getTotalScore() + score;
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext()
                .getApplicationContext()).edit();
        editor.putInt("total_score", total);
        editor.apply();
    }

    public static void saveLong(String key, long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext()
                .getApplicationContext()).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext()
                .getApplicationContext()).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext()
                .getApplicationContext()).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static int getMaxScore() {
        return PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext().getApplicationContext()).getInt
                ("max_score", 0);
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLong(String key) {
        return PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext().getApplicationContext()).getLong
                (key, 0);
    }

    /**
     * Only a strictly higher value is stored, and an equal or lower one returns without writing,
     * so max_score never decreases through this method.
     */
    public static void saveMaxScore(int maxScore) {
        if (maxScore <= getMaxScore()) {
            return;
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext()
                .getApplicationContext()).edit();
        editor.putInt("max_score", maxScore);
        editor.apply();
    }

    public static int getTotalScore() {
        return PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext().getApplicationContext())
                .getInt("total_score", 0);
    }

    // These keys default to false, all others to true
    public static boolean getBoolean(String key) {
        // df is the value returned only when the key has never been saved.
        boolean df = true;
        // A null key throws NullPointerException here.
        if (key.equals("readPolicyPost")
                || key.equals("isReady")
                || key.equals("readPolicyQuestion")
                || key.equals("useSensitive")
                || key.equals("showCorrectAnswer")
                || key.equals("useDarkTheme")) {

            df = false;
        }

        // A stored value always wins over the default, e.g. a saved true for useDarkTheme reads as
        // true.
        return PreferenceManager.getDefaultSharedPreferences(HoiNguApp.getContext().getApplicationContext()).getBoolean(key, df);
    }
}
