package com.lorrinor.carpiles.beans;

/**
 * Body of POST comment. type 1 answers the post parentId, type 2 the article parentId; a new
 * post sets neither.
 */
public class AddComment {

    private String content;
    private int parentId;
    private int type;

    public void setContent(String content) {
        this.content = content;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
