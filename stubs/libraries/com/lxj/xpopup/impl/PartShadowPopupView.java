// Stand-in for XPopup's PartShadowPopupView (library not served): a popup that opens just below
// its anchor view (XPopup.Builder.atView), shading only the part of the screen under the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected int getPopupTop(ViewGroup root) {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return 0;
        }
        int[] anchorAt = new int[2];
        int[] rootAt = new int[2];
        anchor.getLocationInWindow(anchorAt);
        root.getLocationInWindow(rootAt);
        return Math.max(0, anchorAt[1] - rootAt[1] + anchor.getHeight());
    }
}
