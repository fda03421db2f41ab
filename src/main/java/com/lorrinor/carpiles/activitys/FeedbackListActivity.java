/*
 * Shows the user's feedback entries in a paged list with pull-to-refresh and load-more. onCreate
 * wires both gestures to loadData and requests page 1. Refresh resets pageIndex to 1, and
 * load-more increments it before sending. Page 1 responses replace the list and later pages append
 * to it. Both success and failure end the refresh and load-more spinners.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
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

public class FeedbackListActivity extends AbsActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.mClassicsHeader)
    ClassicsHeader mClassicsHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private FeedBackAdapter mAdapter;
    /**
     * Adapter data shared by all pages; a page-1 response clears it and later pages append.
     */
    private List<FeedBack.ContentBean> list = new ArrayList<>();

    /**
     * 1-based page number of the latest request. Load-more advances it before sending, and the
     * error path steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitle("问题反馈");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        mAdapter = new FeedBackAdapter(this);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        recyclerview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadData(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadData(pageIndex);
            }
        });
        loadData(pageIndex);
    }

    /**
     * The parameter shadows the field and is captured by the callback, so each response is handled
     * with the page it asked for. For example, with pageIndex at 2, load-more sets it to 3; if
     * that request fails, onError sets the field back to 2.
     */
    private void loadData(final int pageIndex) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The stored token is always sent as a header, and status 1 is sent as a fixed filter.
        params.put("status", 1);
        OkGo.<FeedBack>get("http://api.example/api/userFeedbackInfo/user")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params(params)
                .execute(new JsonCallback<FeedBack>(this) {
                    @Override
                    protected void onHandleSuccess(FeedBack feedBack) {
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        list.addAll(feedBack.getContent());
                        mAdapter.setNewData(list);
                        // A short page ends paging: with pageSize 10, a page of 7 items marks that
                        // there is no more data.
                        if (feedBack.getContent().size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // The empty view is hidden first and shown again only when the combined
                        // list has no items, so a refresh that brings entries back removes it.
                        llEmpty.setVisibility(View.GONE);
                        if (list.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<FeedBack> response) {
                        super.onError(response);
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1) FeedbackListActivity.this.pageIndex = pageIndex - 1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
