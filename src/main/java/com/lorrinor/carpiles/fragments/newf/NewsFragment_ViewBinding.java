/*
 * Binds a NewsFragment's channel tab layout and content ViewPager to the views tab_channel and
 * vp_content under a source view; either lookup fails if its view is missing or of another type.
 * unbind nulls both fields and the held target, so a second unbind throws IllegalStateException.
 */
package com.lorrinor.carpiles.fragments.newf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

public class NewsFragment_ViewBinding implements Unbinder {
    private NewsFragment target;

    @UiThread
    public NewsFragment_ViewBinding(NewsFragment target, View source) {
        this.target = target;

        target.mTabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'mTabChannel'", ColorTrackTabLayout.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabChannel = null;
        target.mVpContent = null;
    }
}
