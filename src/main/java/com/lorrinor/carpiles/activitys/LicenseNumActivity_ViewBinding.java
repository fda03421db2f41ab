/*
 * Binds the plate-number screen's input view, heading text view and card view into the activity's
 * fields. unbind nulls them again and may be called only once.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.keyboard.view.InputView;

public class LicenseNumActivity_ViewBinding implements Unbinder {
    private LicenseNumActivity target;

    @UiThread
    public LicenseNumActivity_ViewBinding(LicenseNumActivity target) {
        // Uses the window's decor view as the search root, so it works once setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LicenseNumActivity_ViewBinding(LicenseNumActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the string
        // only names the field in that error.
        target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", InputView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LicenseNumActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputView = null;
        target.tvCarType = null;
        target.cardView = null;
    }
}
