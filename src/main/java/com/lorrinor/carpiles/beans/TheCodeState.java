/*
 * Carries only a bare integer result code, with no data payload.
 */
package com.lorrinor.carpiles.beans;

public class TheCodeState {
    public int code;
}
