// Stand-in for ColorTrackTabLayout (library not served; the support design TabLayout it extends is
// not on the class path): a horizontally scrolling strip of TextView tabs, one per page title of a
// ViewPager. Tapping a tab selects its page; the selected tab's text colour follows the swipe.
package me.weyye.library.colortrackview;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ColorTrackTabLayout extends HorizontalScrollView {

    private static final int NORMAL_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private static final int SELECTED_COLOR = Color.rgb(0xE5, 0x39, 0x35);

    private final LinearLayout strip;
    private final ArgbEvaluator blend = new ArgbEvaluator();
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int paddingLeft, paddingRight;

    private final DataSetObserver titlesChanged = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildTabs();
        }
    };

    private final ViewPager.OnAdapterChangeListener adapterChanged = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            watch(newAdapter);
        }
    };

    private final ViewPager.OnPageChangeListener pageChanged = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            for (int i = 0; i < strip.getChildCount(); i++) {
                int color = NORMAL_COLOR;
                if (i == position) {
                    color = (Integer) blend.evaluate(offset, SELECTED_COLOR, NORMAL_COLOR);
                } else if (i == position + 1) {
                    color = (Integer) blend.evaluate(offset, NORMAL_COLOR, SELECTED_COLOR);
                }
                ((TextView) strip.getChildAt(i)).setTextColor(color);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public ColorTrackTabLayout(Context context) {
        this(context, null);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        paddingLeft = paddingRight = Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Horizontal padding of every tab, in pixels. */
    public void setTabPaddingLeftAndRight(int left, int right) {
        paddingLeft = left;
        paddingRight = right;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setPadding(left, 0, right, 0);
        }
    }

    /** Builds one tab per page title and keeps tabs and pages in step, now and when they change. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChanged);
            viewPager.removeOnAdapterChangeListener(adapterChanged);
        }
        viewPager = pager;
        if (pager == null) {
            watch(null);
            return;
        }
        pager.addOnPageChangeListener(pageChanged);
        pager.addOnAdapterChangeListener(adapterChanged);
        watch(pager.getAdapter());
    }

    private void watch(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(titlesChanged);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(titlesChanged);
        }
        rebuildTabs();
    }

    private void rebuildTabs() {
        strip.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int page = i;
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(paddingLeft, 0, paddingRight, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(page);
                    }
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        select(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        if (position < strip.getChildCount()) {
            final View tab = strip.getChildAt(position);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
