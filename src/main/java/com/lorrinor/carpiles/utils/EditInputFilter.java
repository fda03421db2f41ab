/*
 * Refuses any edit that would leave an amount other than digits with at most two decimals.
 */
package com.lorrinor.carpiles.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入: 数字开头, 至多两位小数
 */
public class EditInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would stand after the edit: the kept prefix, the inserted part, then the
        // kept suffix.
        String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Returning null accepts the edit and "" drops it; empty text passes, while "12.345" or
        // ".5" fail.
        return text.matches("(\\d+(\\.\\d{0,2})?)?") ? null : "";
    }
}
