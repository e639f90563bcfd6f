/*
 * Holds a user's profile and counters: name, ava, intro text and its two colors, best and total
 * scores, like, question, post and warning counts, a useSensitive flag, a likes map and a ban
 * Timestamp. setInitData fills defaults for a new profile, and setLike toggles likes-map entries
 * the same way Post does.
 */
package com.bradevan.hoingu.data.model;

import android.graphics.Color;

import com.google.firebase.Timestamp;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private String name;
    private String ava;
    private String intro;
    private int introBgColor;
    private int introTextColor;
    private int bestScore;
    private int totalScore;
    private int numOfLike;
    private int numOfQuestion;
    private int numOfPost;
    private boolean useSensitive;
    private int numOfWarning;
    private Map<String, Boolean> likes;
    /**
     * A Firebase Timestamp that stays null until it is set; setInitData does not touch it.
     */
    private Timestamp banTill;

    public String getAva() {
        return ava;
    }

    public Timestamp getBanTill() {
        return banTill;
    }

    public int getBestScore() {
        return bestScore;
    }

    public String getIntro() {
        return intro;
    }

    public int getIntroBgColor() {
        return introBgColor;
    }

    public int getIntroTextColor() {
        return introTextColor;
    }

    public Map<String, Boolean> getLikes() {
        return likes;
    }

    public String getName() {
        return name;
    }

    public int getNumOfLike() {
        return numOfLike;
    }

    public int getNumOfPost() {
        return numOfPost;
    }

    public int getNumOfQuestion() {
        return numOfQuestion;
    }

    public int getNumOfWarning() {
        return numOfWarning;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isUseSensitive() {
        return useSensitive;
    }

    public void setAva(String ava) {
        this.ava = ava;
    }

    public void setBanTill(Timestamp banTill) {
        this.banTill = banTill;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    /**
     * Sets the intro to an empty string, the scores and counters to 0, useSensitive to false and
     * both intro colors to parsed ARGB ints. name, ava, likes and banTill keep their current
     * values, so they must be set separately. Color.parseColor("#FFE082") yields 0xFFFFE082,
     * because six hex digits get full alpha.
     */
    public void setInitData() {
        setIntro("");
        setIntroBgColor(Color.parseColor("#FFE082"));
        setIntroTextColor(Color.parseColor("#212121"));
        setBestScore(0);
        setTotalScore(0);
        setNumOfLike(0);
        setNumOfQuestion(0);
        setNumOfPost(0);
        setNumOfWarning(0);
        setUseSensitive(false);
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntroBgColor(int introBgColor) {
        this.introBgColor = introBgColor;
    }

    public void setIntroTextColor(int introTextColor) {
        this.introTextColor = introTextColor;
    }

    /**
     * Works the same as Post.setLike: the map is created on first use, a present key is removed
     * and false is returned, and a new key is stored as true and true is returned. numOfLike is
     * not changed here.
     */
    public boolean setLike(String likeKey) {
        if (likes == null)
            likes = new HashMap<>();
        if (likes.containsKey(likeKey)) {
            likes.remove(likeKey);
            return false;
        } else {
            likes.put(likeKey, true);
            return true;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumOfLike(int numOfLike) {
        this.numOfLike = numOfLike;
    }

    public void setNumOfPost(int numOfPost) {
        this.numOfPost = numOfPost;
    }

    public void setNumOfQuestion(int numOfQuestion) {
        this.numOfQuestion = numOfQuestion;
    }

    public void setNumOfWarning(int numOfWarning) {
        this.numOfWarning = numOfWarning;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUseSensitive(boolean useSensitive) {
        this.useSensitive = useSensitive;
    }
}
