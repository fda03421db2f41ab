/*
 * Adds a collapsible header row and a footer row around the list's content and drives them from
 * raw touch events. Pulling down at the top grows the header by half the drag distance. Releasing
 * beyond threshold sets refreshing and calls onRefresh, and the header stays open until
 * stopRefresh. Loading more starts from a tap on the footer or an upward drag at the end of the
 * list, and it is blocked until stopLoadMore. Loading must be enabled with setPullLoadEnable;
 * refresh is enabled from the start.
 */
package com.lorrinor.carpiles.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header row (position 0) that asks its listener to refresh, and a
 * footer that asks it to load more when tapped or pulled up at the end of the list.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final TextView header;
    private final TextView footer;
    /**
     * 60 dp in pixels. At density 3 this is 180 px, so the finger must drag 360 px, because the
     * header grows at half the drag.
     */
    private final int threshold;
    private IXListViewListener listener;
    private boolean refreshEnable = true;
    private boolean loadEnable;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = row(context);
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        header.setVisibility(GONE);
        // Header and footer are added as their wrapping LinearLayout rather than the TextView, and
        // they cannot be selected.
        addHeaderView((View) header.getParent(), null, false);
        footer = row(context);
        footer.setText("查看更多");
        footer.setVisibility(GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView((View) footer.getParent(), null, false);
    }

    /**
     * Returns the text but leaves it inside a new box, so callers reach the row through
     * getParent().
     */
    private static TextView row(Context context) {
        LinearLayout box = new LinearLayout(context);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setMinHeight((int) (40 * context.getResources().getDisplayMetrics().density));
        box.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnable = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    private void setHeaderHeight(int height) {
        // Negative heights are clamped to 0, and a height of 0 also hides the header.
        header.getLayoutParams().height = Math.max(height, 0);
        header.setVisibility(height > 0 ? VISIBLE : GONE);
        // The label follows the state: the refreshing text comes first, then the release text once
        // past threshold, and otherwise the pull text.
        header.setText(refreshing ? "正在刷新..." : height > threshold ? "松开刷新数据" : "下拉刷新");
        header.requestLayout();
    }

    private void startLoadMore() {
        if (loadEnable && !loading && listener != null) {
            loading = true;
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Computed before the switch, so on ACTION_DOWN it uses the previous gesture's downY; that
        // case ignores it.
        float dy = ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && dy > 0) {
                    setHeaderHeight((int) (dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Same half-distance rule as the header: with a 180 px threshold the finger must
                // travel more than 360 px down.
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && dy / 2 > threshold) {
                    refreshing = true;
                    setHeaderHeight(threshold);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                // Checked separately from refresh: an upward drag longer than threshold while the
                // last row shows asks for more, subject to the guards in startLoadMore.
                if (dy < -threshold && getLastVisiblePosition() >= getCount() - 1) {
                    startLoadMore();
                }
        }
        return super.onTouchEvent(ev);
    }
}
