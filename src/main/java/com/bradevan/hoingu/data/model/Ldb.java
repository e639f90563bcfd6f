/*
 * Shared shape for ranking rows: a uid, name, ava and score, filled either by the four-argument
 * constructor or through the setters; the subclasses add no fields of their own.
 */
package com.bradevan.hoingu.data.model;

public abstract class Ldb {
    private String uid;
    private String name;
    private String ava;
    /**
     * Kept as a String; the DAOs order rows by its numeric value, so "10" ranks above "9".
     */
    private String score;

    /**
     * Four kinds of ranking that a caller can switch on; nothing in this class reads the enum or
     * ties it to a subclass.
     */
    public enum TYPE {
        BEST_SCORE,
        TOTAL_SCORE,
        LIKES,
        QUESTIONS
    }

    public Ldb() {
    }

    public Ldb(String uid, String name, String ava, String score) {
        this.uid = uid;
        this.name = name;
        this.ava = ava;
        this.score = score;
    }

    public String getAva() {
        return ava;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getUid() {
        return uid;
    }

    public void setAva(String ava) {
        this.ava = ava;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
