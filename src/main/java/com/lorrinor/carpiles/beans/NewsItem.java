/*
 * A news channel: its numeric id and its display name, both read-only.
 */
package com.lorrinor.carpiles.beans;

/**
 * A news channel.
 */
public class NewsItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
