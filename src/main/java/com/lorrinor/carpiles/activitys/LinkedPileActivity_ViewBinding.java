/*
 * Binds the scanning image view into the start-waiting activity's field, and unbind clears it;
 * unbind may be called only once.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class LinkedPileActivity_ViewBinding implements Unbinder {
    private LinkedPileActivity target;

    @UiThread
    public LinkedPileActivity_ViewBinding(LinkedPileActivity target) {
        // The decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinkedPileActivity_ViewBinding(LinkedPileActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or is not an ImageView.
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkedPileActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivScan = null;
    }
}
