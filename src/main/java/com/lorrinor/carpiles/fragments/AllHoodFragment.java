/*
 * Shows a paged list of stations fetched over HTTP, with pull-to-refresh, load-more and a popup
 * menu that switches the query between a nearby search and a second type. onCreateView binds the
 * views, sets up the adapter and list listeners, then calls search for page one. Refresh,
 * load-more and both popup items change the shared currentPage, type or distance fields and then
 * call search again. search reads the stored coordinates, builds the query from those fields and,
 * on success, replaces or appends adapter rows and decides whether load-more stays enabled.
 */
package com.lorrinor.carpiles.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.HoodListAdapter;
import com.lorrinor.carpiles.base.Constant;
import com.lorrinor.carpiles.beans.StationListVo;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtil;
import com.lorrinor.carpiles.utils.ToastUtil;
import com.lorrinor.carpiles.utils.Util;
import com.lorrinor.carpiles.xlistview.XListView;

/**
 * Listens both to the list's refresh and load-more gestures and to the popup menu's two items, and
 * all of them lead into search.
 */
public class AllHoodFragment extends Fragment implements XListView.IXListViewListener, View.OnClickListener {

    @BindView(R.id.activity_title)
    TextView activityTitle;
    @BindView(R.id.back_button)
    ImageView backButton;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * One-based page index sent as pageIndex. Refresh and both popup items reset it to 1 so the
     * next result replaces the list.
     */
    int currentPage = 1;
    /**
     * Rows per page, sent as pageSize.
     */
    public static final int ROWS = 10;
    /**
     * Each search reloads the coordinates from preferences, and they default to 0 when none are
     * stored; the nearby popup item uses whatever the last search read.
     */
    private float latitude;
    private float longitude;
    /**
     * Sent as the type parameter; it starts at 0, and the popup items set it to 0 or 1.
     */
    private int type;
    /**
     * When empty, the distance parameter is left out of the request.
     */
    private String distance = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.activity_all_hood, null);
        ButterKnife.bind(this, mView);
        mAdapter = new HoodListAdapter(getActivity(), 0);
        mAdapter.initializedSetters(listview);
        // Load-more starts disabled and is turned on only after a response shows that more rows
        // remain.
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        // Requests the first page as soon as the view exists.
        search();
        return mView;
    }

    @OnClick({R.id.back_button, R.id.right_image_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                getActivity().finish();
                break;
            case R.id.right_image_menu:
                showPopWindow();
                break;
        }
    }

    @BindView(R.id.listview)
    XListView listview;
    HoodListAdapter mAdapter;

    /**
     * On page 1 the adapter is cleared before rows are added, so refreshes and filter changes
     * replace the rows while later pages append.
     */
    void search() {
        latitude = PreferenceUtil.getInstance(getActivity()).getFloat(Constant.LATITUDE, 0);
        longitude = PreferenceUtil.getInstance(getActivity()).getFloat(Constant.LONGITUDE, 0);
        HttpParams params = new HttpParams();
        params.put("type", type);
        if (!distance.equals("")) {
            params.put("distance", distance);
        }
        params.put("pageIndex", currentPage);
        params.put("pageSize", ROWS);
        OkGo.<StationListVo>get("http://electric-server.example/api/station/app").tag(this).params(params).execute(new JsonCallback<StationListVo>(getActivity()) {
            @Override
            protected void onHandleSuccess(StationListVo vo) {
                try {
                    if (currentPage == 1) {
                        mAdapter.clear();
                    }
                    mAdapter.addHolders(vo.getContent());
                    mAdapter.notifyDataSetChanged();
                    // Example with 10 rows per page and a total of 25: after page 2 the count is
                    // 20, so load-more stays on; page 3 adds 5, reaching 25, and turns it off.
                    if (mAdapter.getCount() >= vo.getTotalElements()) {
                        listview.setPullLoadEnable(false);
                    } else {
                        listview.setPullLoadEnable(true);
                    }
                    // Both stop calls run whichever gesture started the request, so any running
                    // indicator ends.
                    listview.stopLoadMore();
                    listview.stopRefresh();
                    // The empty view is attached and a toast shown only when the merged list has
                    // no rows.
                    if (mAdapter.getCount() == 0) {
                        listview.setEmptyView(tvEmpty);
                        ToastUtil.makeText(getActivity(), "暂无数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<StationListVo> response) {
                super.onError(response);
                // A failed page is asked for again by the next load-more.
                if (currentPage > 1) currentPage--;
                listview.stopLoadMore();
                listview.stopRefresh();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page counter moves ahead before the request is sent; onError moves it back if the
        // request fails.
        currentPage++;
        search();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        search();
    }

    @BindView(R.id.right_image_menu)
    ImageView rightImageMenu;
    PopupWindow mWindow;

    /**
     * 显示pop窗口 *
     */
    void showPopWindow() {
        // The popup is built once and then reused; both of its items send their clicks to onClick.
        if (mWindow == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.popwindow_layout, null);
            view.findViewById(R.id.tv_around).setOnClickListener(this);
            view.findViewById(R.id.tv_free_hood).setOnClickListener(this);
            // Width is 100dp converted to pixels and height wraps the content; the true flag makes
            // the window focusable.
            mWindow = new PopupWindow(view, (int) Util.dp2px(getResources(), 100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
            mWindow.setBackgroundDrawable(new BitmapDrawable());
            mWindow.setContentView(view);
        }
        // 设置允许在外点击消失
        mWindow.setOutsideTouchable(true);
        // Tapping the menu icon toggles the popup open or closed.
        if (mWindow.isShowing()) {
            mWindow.dismiss();
        } else {
            // Drops below the menu icon, shifted 12 px right and 2dp down.
            mWindow.showAsDropDown(rightImageMenu, 12, (int) Util.dp2px(getResources(), 2));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_around:
                type = 0;
                // Example: longitude 120.5 and latitude 30.25 give "120.5A30.25A" followed by
                // Constant.DISTANCE.
                distance = longitude + "A" + latitude + "A" + Constant.DISTANCE;
                currentPage = 1;
                mWindow.dismiss();
                search();
                break;
            case R.id.tv_free_hood:
                type = 1;
                // Clearing distance drops the distance parameter from the next query.
                distance = "";
                currentPage = 1;
                mWindow.dismiss();
                search();
                break;
        }
    }
}
