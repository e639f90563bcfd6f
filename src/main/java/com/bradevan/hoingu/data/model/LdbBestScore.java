/*
 * Ldb subtype whose only member forwards all four values to Ldb.
 */
package com.bradevan.hoingu.data.model;

public class LdbBestScore extends Ldb {

    public LdbBestScore(String uid, String name, String ava, String score) {
        super(uid, name, ava, score);
    }
}
