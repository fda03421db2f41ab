/*
 * Binds the identity-check screen's views into the activity's fields and wires the submit view to
 * the activity's click handler. Both constructors must run on the UI thread, and unbind may be
 * called only once; it clears the fields and detaches the click listener.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class IDCardVerifyActivity_ViewBinding implements Unbinder {
    private IDCardVerifyActivity target;

    /**
     * Keeps the submit view so that unbind can still detach its listener after the activity's
     * field has been cleared.
     */
    private View tvSubmitView;

    @UiThread
    public IDCardVerifyActivity_ViewBinding(IDCardVerifyActivity target) {
        // The window's decor view is used as the root, so the whole window is searched for the
        // ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IDCardVerifyActivity_ViewBinding(final IDCardVerifyActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_cardNum, "field 'etCardNum'", EditText.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        // The description string is only used in the exception thrown when the id is not found.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // ButterKnife's debouncing listener drops repeated taps that arrive in quick succession,
        // so onViewClicked is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IDCardVerifyActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etCardNum = null;
        target.cardView = null;
        target.tvSubmit = null;
        target.scrollview = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
