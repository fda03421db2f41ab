package com.lorrinor.carpiles.beans;

/**
 * Answer of POST comment; the app reads nothing from it.
 */
public class UpdateUser {
}
