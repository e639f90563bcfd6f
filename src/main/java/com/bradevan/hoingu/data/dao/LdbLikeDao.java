package com.bradevan.hoingu.data.dao;

import com.bradevan.hoingu.data.model.LdbLike;

import java.util.List;

/**
 * Declares listing LdbLike rows and inserting a list of them.
 */
public interface LdbLikeDao {
    List<LdbLike> getLdbLikes();

    void insertLdbLikes(List<LdbLike> l);
}
