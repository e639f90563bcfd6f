/*
 * Holds one comment's data: the writer's uid, ava and user name, the comment text and a Firebase
 * Timestamp, each kept in a plain getter and setter pair with no checks.
 */
package com.bradevan.hoingu.data.model;

import android.databinding.BaseObservable;

import com.google.firebase.Timestamp;

public class Comment extends BaseObservable {
    private String uid;
    private String ava;
    private String userName;
    private String comment;
    /**
     * A Firebase Timestamp, holding seconds and nanoseconds; it stays null until setTimeStamp is
     * called.
     */
    private Timestamp timeStamp;

    public String getAva() {
        return ava;
    }

    public String getComment() {
        return comment;
    }

    public Timestamp getTimeStamp() {
        return timeStamp;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setAva(String ava) {
        this.ava = ava;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTimeStamp(Timestamp timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
