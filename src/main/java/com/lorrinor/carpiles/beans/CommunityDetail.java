package com.lorrinor.carpiles.beans;

/**
 * One post with its counts and the user's like state (comment/content/{id}, comment/likeOrNot).
 */
public class CommunityDetail {

    private Community.ContentBean.CommentBean comment;
    private String commentCount;
    private boolean likeOrNot;

    public Community.ContentBean.CommentBean getComment() {
        return comment;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public boolean isLikeOrNot() {
        return likeOrNot;
    }
}
