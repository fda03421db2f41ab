package com.lorrinor.carpiles.beans;

/**
 * A single value answer: {"value": ...}.
 */
public class ResponseBean {
    private String value;

    public String getValue() {
        return value;
    }
}
