/*
 * Holds one article and whether the current user has liked it: newsArticle carries the text, image
 * and header fields, and likeOrNot the like state.
 */
package com.lorrinor.carpiles.beans;

/**
 * One article with its counts and the user's like state (news/article/{id}, news/likeOrNot).
 */
public class NewsDetail {

    private NewsArticleBean newsArticle;
    /**
     * Primitive, so an answer without this key reads as false, the same as not liked.
     */
    private boolean likeOrNot;

    public NewsArticleBean getNewsArticle() {
        return newsArticle;
    }

    public boolean isLikeOrNot() {
        return likeOrNot;
    }

    public static class NewsArticleBean {

        private String title;
        private String createTime;
        private String source;
        private String writer;
        private String content;
        private String image;
        private String subTitle;
        /**
         * likeCount and commentCount are strings, so arithmetic on them needs parsing first, and a
         * missing key leaves them null rather than zero.
         */
        private String likeCount;
        private String commentCount;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSource() {
            return source;
        }

        public String getWriter() {
            return writer;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }
    }
}
