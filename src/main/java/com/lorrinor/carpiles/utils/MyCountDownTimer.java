/*
 * Counts down five seconds in one-second ticks, showing the seconds left on the given TextView,
 * then opens MainNewActivity and finishes the activity.
 */
package com.lorrinor.carpiles.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.lorrinor.carpiles.activitys.MainNewActivity;

/**
 * The splash ad's countdown: shows the seconds left, then opens the main screen.
 */
public class MyCountDownTimer extends CountDownTimer {

    private final Activity activity;
    private final TextView textView;

    public MyCountDownTimer(Activity activity, TextView textView) {
        super(5000, 1000);
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so 4200 ms left shows 5s and 1 ms left shows 1s.
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        activity.startActivity(new Intent(activity, MainNewActivity.class));
        activity.finish();
    }
}
