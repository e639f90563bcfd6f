/*
 * Has no no-argument constructor, so every instance needs all four values.
 */
package com.bradevan.hoingu.data.model;

public class LdbQuestion extends Ldb {

    public LdbQuestion(String uid, String name, String ava, String score) {
        super(uid, name, ava, score);
    }
}
