/*
 * Wires AllHoodFragment's annotated view fields and its two click handlers to the inflated layout,
 * and unbind undoes that wiring. The constructor fills every field from the source view, and
 * unbind must run exactly once afterwards to clear the fields and remove the click listeners.
 */
package com.lorrinor.carpiles.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.xlistview.XListView;

public class AllHoodFragment_ViewBinding implements Unbinder {
    private AllHoodFragment target;

    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    private View backButtonView;
    private View rightImageMenuView;

    @UiThread
    public AllHoodFragment_ViewBinding(AllHoodFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and its message names
        // the field and method from the description string.
        view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
        target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageView.class);
        backButtonView = view;
        // The debouncing listener ignores rapid repeat clicks. The back and menu buttons both call
        // onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // findRequiredViewAsType both looks up the view and checks that it has the given class,
        // and it throws if either step fails.
        target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_image_menu, "field 'rightImageMenu' and method 'onViewClicked'");
        target.rightImageMenu = Utils.castView(view, R.id.right_image_menu, "field 'rightImageMenu'", ImageView.class);
        rightImageMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllHoodFragment target = this.target;
        // A second call fails here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backButton = null;
        target.activityTitle = null;
        target.rightImageMenu = null;
        target.rlTitle = null;
        target.listview = null;
        target.tvEmpty = null;

        // Removing the listeners stops the buttons from calling into the fragment once it is
        // unbound.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        rightImageMenuView.setOnClickListener(null);
        rightImageMenuView = null;
    }
}
