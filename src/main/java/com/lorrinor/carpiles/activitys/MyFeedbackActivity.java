/*
 * Shows the user's own feedback entries as a paged list and adds a toolbar image that opens
 * AddFeedbackActivity. Paging works as in the recharge list: refresh and onResume reload page 1,
 * and load-more asks for the next page. loadData's callback merges each result into the shared
 * list and stops the spinners. After AddFeedbackActivity closes, onResume reloads page 1, so a
 * newly added entry appears.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.FeedBackAdapter;
import com.lorrinor.carpiles.beans.FeedBack;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbackActivity extends AbsActivity {
    @BindView(R.id.mClassicsHeader)
    ClassicsHeader mClassicsHeader;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Shared by every loadData callback and handed whole to the adapter on each success.
     */
    private List<FeedBack.ContentBean> list = new ArrayList<>();
    private FeedBackAdapter mAdapter;
    /**
     * Page counter, counted from 1. Page 1 replaces the list, and higher pages append to it.
     */
    private int pageIndex = 1;
    /**
     * Rows per request. A shorter reply marks the end of the data.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        ButterKnife.bind(this);
        // Shows the toolbar's extra image. A tap on it reaches onThreeImageClick below.
        setThreeImage(R.mipmap.iv_add_message);
        setTitle("问题反馈");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new FeedBackAdapter(this);
        // Rows slide in from the bottom as the adapter shows them.
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData(pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                loadData(pageIndex);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first load after onCreate. It starts again from page 1.
        pageIndex = 1;
        loadData(pageIndex);
    }

    @Override
    public void onThreeImageClick(View view) {
        super.onThreeImageClick(view);
        Intent intent = new Intent(this, AddFeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * The parameter shadows the field. The callback reads this captured value, not the field's
     * current one.
     */
    private void loadData(int pageIndex) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The token header is set without the empty check that the recharge list uses.
        OkGo.<FeedBack>get("https://api.example/api/userFeedbackInfo/userForSelf")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params(params)
                .execute(new JsonCallback<FeedBack>(this) {
                    @Override
                    protected void onHandleSuccess(FeedBack feedBack) {
                        // Only page 1 clears the list, so a refresh replaces the rows and
                        // load-more extends them.
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        list.addAll(feedBack.getContent());
                        mAdapter.setNewData(list);
                        // Example: a reply of 3 rows with pageSize 10 ends paging, so later
                        // load-more gestures send nothing.
                        if (feedBack.getContent().size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // The empty view is hidden first and shown again only when no rows remain
                        // after merging.
                        llEmpty.setVisibility(View.GONE);
                        if (list.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                        // Both spinners are stopped because the callback does not know which
                        // gesture led here.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<FeedBack> response) {
                        super.onError(response);
                        // On failure the spinners stop, the list is kept, and a failed page is asked
                        // for again by the next load-more.
                        if (pageIndex > 1) MyFeedbackActivity.this.pageIndex = pageIndex - 1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
