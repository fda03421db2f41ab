package com.lorrinor.carpiles.keyboard;

/**
 * Told of each change of the plate being typed.
 */
public interface OnInputChangedListener {
    /** The number after a key; completed when it has all its characters. */
    void onChanged(String number, boolean completed);

    /** The number is complete: by the OK key (isAutoCompleted false) or by its last character (true). */
    void onCompleted(String number, boolean isAutoCompleted);
}
