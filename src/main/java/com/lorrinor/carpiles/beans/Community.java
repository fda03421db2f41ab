/*
 * Describes one page of posts. content lists entries, and each entry pairs the post itself
 * (CommentBean) with its reply count and the likeOrNot flag. The counts are strings and the
 * likeOrNot flag is a primitive boolean, so an entry without it reads as false. There is no
 * setter, and content stays null unless filled, so callers check it before looping.
 */
package com.lorrinor.carpiles.beans;

import java.util.List;

/**
 * One page of community posts (comment/listForApp/, comment/listForAppForMyself).
 */
public class Community {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private CommentBean comment;
        /**
         * Kept as a string, like likeCount, and shown without any number parsing.
         */
        private String commentCount;
        private boolean likeOrNot;

        public CommentBean getComment() {
            return comment;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public boolean isLikeOrNot() {
            return likeOrNot;
        }

        /**
         * The post itself; likeCount is a string because it is shown as is.
         */
        public static class CommentBean {

            /**
             * An int, matching AddComment.setParentId(int), which needs the post's id when
             * replying to it.
             */
            private int id;
            private String nickName;
            private String createTime;
            private String content;
            private String headImage;
            private String likeCount;

            public int getId() {
                return id;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getLikeCount() {
                return likeCount;
            }
        }
    }
}
