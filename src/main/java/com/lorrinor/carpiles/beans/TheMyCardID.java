/*
 * Pairs an integer result code with an ArrayList of MyCardID entries.
 */
package com.lorrinor.carpiles.beans;

import java.util.ArrayList;

public class TheMyCardID {
    public int code;
    public ArrayList<MyCardID> data;
}
