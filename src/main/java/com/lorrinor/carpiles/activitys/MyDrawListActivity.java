/*
 * Shows the user's recharge records as a paged list and opens a refund screen for rows that allow
 * it. onResume and pull-to-refresh reset pageIndex to 1, load-more increments it, and each path
 * calls loadData with that page. On success, loadData's callback replaces or extends the shared
 * list, hands it to the adapter, and stops the refresh layout's spinners. Item taps read the same
 * list by position, so the list and the adapter's rows must stay in step.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.MyDrawListAdapter;
import com.lorrinor.carpiles.beans.RechargeList;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDrawListActivity extends AbsActivity {
    @BindView(R.id.mClassicsHeader)
    ClassicsHeader mClassicsHeader;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Backing list for the adapter. Each success passes this same object to setNewData, so a
     * tapped position indexes straight into it.
     */
    private List<RechargeList.ContentBean> list = new ArrayList<>();
    private MyDrawListAdapter mAdapter;
    /**
     * Next page to request, counted from 1. Page 1 means the callback replaces the list instead of
     * appending to it.
     */
    private int pageIndex = 1;
    /**
     * Also the end-of-data threshold. A page with fewer rows than this tells the footer there is
     * nothing more to load.
     */
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draw_list);
        ButterKnife.bind(this);
        setTitle("退款");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new MyDrawListAdapter(this);
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With the page back at 1, the success callback clears the list before adding
                // rows, so a refresh never duplicates rows.
                pageIndex = 1;
                loadData(pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. onError steps it back if the
                // request fails.
                pageIndex++;
                loadData(pageIndex);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isAllowRefund is a nullable Boolean. Null counts as allowed, and only an
                // explicit false ignores the tap.
                if (list.get(position).isAllowRefund() != null && !list.get(position).isAllowRefund()) {
                    return;
                }
                // Rows with platform id 3 open nothing. Other rows pass their serial number,
                // platform id and canRefund flag to MyDrawActivity.
                if (list.get(position).getPlatformId() != 3) {
                    Intent intent = new Intent(MyDrawListActivity.this, MyDrawActivity.class);
                    intent.putExtra("serialNumber", list.get(position).getSerialNumber());
                    intent.putExtra("platformId", list.get(position).getPlatformId());
                    intent.putExtra("canRefund", list.get(position).isCanRefund());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also performs the first load after onCreate, which makes no request of its own. It
        // starts again from page 1, so a row changed by a refund is shown afresh.
        pageIndex = 1;
        loadData(pageIndex);
    }

    /**
     * The parameter shadows the field. The callback compares the captured parameter, so a later
     * change to the field cannot change how this response is merged.
     */
    private void loadData(final int pageIndex) {

        String token = PreferenceUtils.getInstance().getToken();

        HttpHeaders headers = new HttpHeaders();
        // The token header is sent only when a non-empty token is stored. Otherwise the request
        // goes out without it.
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        OkGo.<RechargeList>get("https://api.example/api/user/recharge")
                .tag(this)
                .headers(headers)
                .params(params)
                .execute(new JsonCallback<RechargeList>(this) {
                    @Override
                    protected void onHandleSuccess(RechargeList rechargeList) {
                        // Example: after a refresh, pageIndex is 1, so the old rows are dropped.
                        // For page 2, the new rows are appended after the first 10.
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        list.addAll(rechargeList.getContent());
                        mAdapter.setNewData(list);
                        // Example: with pageSize 10, a page of 4 rows switches the footer to its
                        // no-more-data state, and load-more stops.
                        if (rechargeList.getContent().size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // An empty result after merging shows the empty view and also disables
                        // load-more.
                        if (list.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                        // Both finish calls run whichever gesture started the request, because the
                        // callback cannot tell refresh from load-more.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<RechargeList> response) {
                        super.onError(response);
                        // On failure the spinners stop, the list keeps its current rows, and a failed
                        // page is asked for again by the next load-more.
                        if (pageIndex > 1) MyDrawListActivity.this.pageIndex = pageIndex - 1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
