/*
 * Pairs an integer result code with a GetUserState payload object.
 */
package com.lorrinor.carpiles.beans;

public class TheGetUserState {
    public int code;
    public GetUserState data;
}
