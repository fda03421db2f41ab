/*
 * Keeps the back-port's ValueAnimator API while handing every call to a wrapped
 * android.animation.ValueAnimator, which is created only through ofInt. Update listeners are
 * wrapped so that their callbacks receive this wrapper rather than the platform animator, and
 * getAnimatedValue reads the platform animator's current value.
 */
package com.lorrinor.carpiles.nineoldandroids.animation;

import android.animation.TimeInterpolator;

/**
 * The old back-port's ValueAnimator, handing the work to the platform's animator.
 */
public class ValueAnimator {
    private final android.animation.ValueAnimator animator;

    private ValueAnimator(android.animation.ValueAnimator animator) {
        this.animator = animator;
    }

    public static ValueAnimator ofInt(int... values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofInt(values));
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public ValueAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void addUpdateListener(final AnimatorUpdateListener listener) {
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                // Passing the wrapper keeps callers on this type; they read the current value
                // through getAnimatedValue.
                listener.onAnimationUpdate(ValueAnimator.this);
            }
        });
    }

    public void start() {
        animator.start();
    }

    public Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    public interface AnimatorUpdateListener {
        void onAnimationUpdate(ValueAnimator animation);
    }
}
