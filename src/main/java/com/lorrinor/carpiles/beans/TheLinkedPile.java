/*
 * Pairs an integer result code with a LinkedPile payload object.
 */
package com.lorrinor.carpiles.beans;

public class TheLinkedPile {
    public int code;
    public LinkedPile data;
}
