/*
 * Wraps one page of feedback as content; each ContentBean holds the writer's nickname, the
 * creation time, the question and the reply.
 */
package com.lorrinor.carpiles.beans;

import java.util.List;

/**
 * One page of feedback: the question (content) and the answer (reply).
 */
public class FeedBack {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private String nickName;
        private String createTime;
        private String content;
        /**
         * Null when the answer has no reply key, so a display must handle a missing reply.
         */
        private String reply;

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }
    }
}
