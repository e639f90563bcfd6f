/*
 * Plain holder for one question record: several text fields, author fields, a creation Timestamp,
 * counters and flags. Every setter stores its value as given, with no checks, so the object fields
 * may be null.
 */
package com.bradevan.hoingu.data.model;

import com.google.firebase.Timestamp;

public class Question {
    private String questionId;
    private String cauhoi;
    private String a;
    private String b;
    private String c;
    private String d;
    private String dapan;
    private boolean hoiKhon;
    private String giaiThich;
    /**
     * emoSau and emoTrc are boxed Integers, so unlike the int fields they start as null and can
     * stay null; unboxing either one into an int while it is null throws NullPointerException.
     */
    private Integer emoSau;
    private Integer emoTrc;
    private String nick;
    private String userId;
    private Timestamp createdAt;
    private boolean passed;
    /**
     * A primitive int that reads 0 until it is set.
     */
    private int report;
    private boolean sensitive;
    /**
     * A numeric id kept apart from the string questionId; neither setter touches the other, and
     * this one starts at 0.
     */
    private int id;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getCauhoi() {
        return cauhoi;
    }

    public Timestamp getCreatedAt() {
        return createdAt;
    }

    public String getD() {
        return d;
    }

    public String getDapan() {
        return dapan;
    }

    public Integer getEmoSau() {
        return emoSau;
    }

    public Integer getEmoTrc() {
        return emoTrc;
    }

    public String getGiaiThich() {
        return giaiThich;
    }

    public int getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getQuestionId() {
        return questionId;
    }

    public int getReport() {
        return report;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The boolean getters use the is prefix, so under JavaBeans naming the properties are hoiKhon,
     * passed and sensitive.
     */
    public boolean isHoiKhon() {
        return hoiKhon;
    }

    public boolean isPassed() {
        return passed;
    }

    public boolean isSensitive() {
        return sensitive;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setCauhoi(String cauhoi) {
        this.cauhoi = cauhoi;
    }

    public void setCreatedAt(Timestamp createdAt) {
        this.createdAt = createdAt;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setDapan(String dapan) {
        this.dapan = dapan;
    }

    public void setEmoSau(Integer emoSau) {
        this.emoSau = emoSau;
    }

    public void setEmoTrc(Integer emoTrc) {
        this.emoTrc = emoTrc;
    }

    public void setGiaiThich(String giaiThich) {
        this.giaiThich = giaiThich;
    }

    public void setHoiKhon(boolean hoiKhon) {
        this.hoiKhon = hoiKhon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setReport(int report) {
        this.report = report;
    }

    public void setSensitive(boolean sensitive) {
        this.sensitive = sensitive;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
