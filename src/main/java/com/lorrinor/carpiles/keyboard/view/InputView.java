package com.lorrinor.carpiles.keyboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the plate being typed; a tap opens the plate keyboard attached to it.
 */
public class InputView extends TextView {
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
