/*
 * Pairs an integer result code with a CreateOrder payload object.
 */
package com.lorrinor.carpiles.beans;

public class TheCreateOrder {
    public int code;
    public CreateOrder data;
}
