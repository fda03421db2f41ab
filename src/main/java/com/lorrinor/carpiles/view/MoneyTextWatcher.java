/*
 * Keeps an EditText to a money amount while the user types and reports each resulting text to a
 * listener. Set it up with the target EditText, optionally call setDigits, and call
 * setAfterEditTextChanged before any text changes, because afterTextChanged calls that listener.
 */
package com.lorrinor.carpiles.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {
    /**
     * 保留小数点位数
     */
    private int digits = 2;
    private EditText editText;
    private OnEditTextChanged onEditTextChanged;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Digits after the point beyond the limit are cut. With 2 digits, "12.345" gives
            // 6-1-2=3 > 2, so it becomes "12.34" with the cursor at the end.
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + digits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        // A lone point becomes "0." with the cursor placed after it.
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }




        // A leading zero not followed by a point is cut back to "0", so "05" becomes "0".
        if (s.toString().startsWith("0")) {
            if (s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        onEditTextChanged.setEditText(s.toString());
    }

    public void setAfterEditTextChanged(OnEditTextChanged onEditTextChanged) {
        this.onEditTextChanged = onEditTextChanged;
    }

    public interface OnEditTextChanged {
        void setEditText(String editable);
    }
}
