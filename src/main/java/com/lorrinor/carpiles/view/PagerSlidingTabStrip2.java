/*
 * A horizontal row of equal-width tabs bound to a ViewPager. setViewPager registers the strip as
 * the pager's page listener, builds one clickable TextView per adapter page, and colours the
 * current page's tab. After that, the pager's page events drive the colouring and are passed on to
 * the delegate set with setOnPageChangeListener. The pager needs its adapter before setViewPager
 * is called.
 */
package com.lorrinor.carpiles.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrinor.carpiles.R;

/**
 * A row of tabs, one per page title of a ViewPager: a tap selects the page, the selected tab is
 * coloured, and the pager's page events are passed on to the listener set here.
 */
public class PagerSlidingTabStrip2 extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;

    public PagerSlidingTabStrip2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        removeAllViews();
        // The adapter is read only at bind time, so pages added later get no tab until
        // setViewPager runs again.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // A final copy, so each click listener captures its own tab's index rather than the
            // loop variable.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip2.this.pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly; three tabs each get a third.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    /**
     * Recolours every child: the primary colour at position and dark grey elsewhere. A position
     * out of range leaves all tabs grey.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? getResources().getColor(R.color.colorPrimary) : Color.DKGRAY);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (delegate != null) delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (delegate != null) delegate.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegate != null) delegate.onPageScrollStateChanged(state);
    }
}
