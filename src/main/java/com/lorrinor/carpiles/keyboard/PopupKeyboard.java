/*
 * Builds a plate keyboard as a vertical LinearLayout of TextView keys and lays it over the bottom
 * of an activity's content view when the attached InputView is tapped. attach creates the
 * controller that fill and every key rely on, and getController returns null until then. After
 * each key press the controller updates the plate and the keys are rebuilt from
 * KeyboardEngine.rows: the first position offers provinces, later ones letters and digits.
 */
package com.lorrinor.carpiles.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrinor.carpiles.keyboard.view.InputView;

/**
 * A plate keyboard shown at the bottom of the activity when its InputView is tapped.
 */
public class PopupKeyboard {
    private final LinearLayout keyboard;
    private final KeyboardEngine engine = new KeyboardEngine();
    private KeyboardInputController controller;

    public PopupKeyboard(Context context) {
        keyboard = new LinearLayout(context);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.LTGRAY);
    }

    public void attach(InputView inputView, Activity activity) {
        controller = new KeyboardInputController(inputView);
        inputView.setOnClickListener(v -> show(activity));
    }

    public KeyboardInputController getController() {
        return controller;
    }

    public KeyboardEngine getKeyboardEngine() {
        return engine;
    }

    public void dismiss(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.removeView(keyboard);
    }

    private void show(Activity activity) {
        // Adding a view that already has a parent throws, so a second tap while the keyboard is
        // shown only refills the keys.
        if (keyboard.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(keyboard, lp);
        }
        fill();
    }

    /** Lays out the keys for the next character. */
    private void fill() {
        keyboard.removeAllViews();
        String[] rows = engine.rows(controller.getNumber());
        // There is one row more than the engine gives; the extra last row holds 删除 and 确定.
        for (int r = 0; r <= rows.length; r++) {
            LinearLayout row = new LinearLayout(keyboard.getContext());
            // Splitting on the empty look-ahead gives one string per character, with no leading
            // empty element, e.g. "京津" becomes "京" and "津".
            String[] keys = r < rows.length ? rows[r].split("(?!^)") : new String[]{"删除", "确定"};
            for (String key : keys) {
                TextView k = new TextView(keyboard.getContext());
                k.setText(key);
                k.setGravity(Gravity.CENTER);
                k.setTextColor(Color.BLACK);
                k.setPadding(0, 24, 0, 24);
                k.setOnClickListener(v -> {
                    controller.onKey(key);
                    // No refill happens after dismiss. Otherwise the keys follow the new number,
                    // e.g. provinces give way to letters and digits after the first character.
                    if (keyboard.getParent() != null) fill();
                });
                // Zero width with weight 1 shares each row's width equally among its keys.
                row.addView(k, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            keyboard.addView(row);
        }
    }
}
