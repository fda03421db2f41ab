/*
 * Holds only an integer result code and carries no payload.
 */
package com.lorrinor.carpiles.beans;

public class TheChargringCotroll {
    public int code;
}
