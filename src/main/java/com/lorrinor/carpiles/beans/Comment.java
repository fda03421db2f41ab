/*
 * A read-only holder for one comment's author name, avatar, text and creation time, all kept as
 * strings with no setters.
 */
package com.lorrinor.carpiles.beans;

/**
 * One comment on an article or a post (comment/{id}).
 */
public class Comment {

    private String nickName;
    private String content;
    private String createTime;
    private String headImage;

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImage() {
        return headImage;
    }
}
