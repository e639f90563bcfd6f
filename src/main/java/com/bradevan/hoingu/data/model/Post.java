/*
 * Carries one post's data, as a bean with getters and setters and as an Android Parcelable, so a
 * post can be passed in a Bundle or Intent. writeToParcel and the Parcel constructor must handle
 * fields in the same order, because a Parcel stores no field names. Likes are a map of keys to
 * true, toggled through setLike.
 */
package com.bradevan.hoingu.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.Timestamp;

import java.util.HashMap;
import java.util.Map;

public class Post implements Parcelable {
    /**
     * The static factory the Android Parcel framework looks up to rebuild a single post or an
     * array of posts.
     */
    public static final Creator<Post> CREATOR = new Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
    private String postId;
    private String userId;
    private String userName;
    private String ava;
    private String postContent;
    private String imgUrl;
    private int bgColor;
    private int textColor;
    private int report;
    private boolean isSensitive;

    private Map<String, Boolean> likes;
    private Timestamp timeStamp;

    /**
     * Lets a post be built with no arguments and then filled through the setters.
     */
    public Post() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must go in at the
     * same position in both methods, or every later read picks up the wrong value.
     */
    protected Post(Parcel in) {
        postId = in.readString();
        userId = in.readString();
        userName = in.readString();
        ava = in.readString();
        postContent = in.readString();
        imgUrl = in.readString();
        bgColor = in.readInt();
        textColor = in.readInt();
        timeStamp = in.readParcelable(Timestamp.class.getClassLoader());
        report = in.readInt();
        // The flag travels as a single byte, 1 for true and 0 for false, so any non-zero byte
        // reads back as true.
        isSensitive = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAva() {
        return ava;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Map<String, Boolean> getLikes() {
        return likes;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostId() {
        return postId;
    }

    public int getReport() {
        return report;
    }

    public int getTextColor() {
        return textColor;
    }

    public Timestamp getTimeStamp() {
        return timeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSensitive() {
        return isSensitive;
    }

    public void setAva(String ava) {
        this.ava = ava;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Toggles a like and returns the new state. The map is created on first use; a key that is
     * already present is removed and false is returned, otherwise it is stored as true and true is
     * returned. Example: setLike("k") on a fresh post gives {k=true} and returns true, and a
     * second call empties the map and returns false. A key mapped to false still counts as
     * present, so it is removed as well.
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

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setSensitive(boolean sensitive) {
        isSensitive = sensitive;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTimeStamp(Timestamp timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(ava);
        dest.writeString(postContent);
        dest.writeString(imgUrl);
        dest.writeInt(bgColor);
        dest.writeInt(textColor);
        // Passes the caller's flags through to Timestamp's own writeToParcel.
        dest.writeParcelable(timeStamp, flags);
        dest.writeInt(report);
        dest.writeByte((byte) (isSensitive ? 1 : 0));
    }
}
