/*
 * Shows a server-backed, paged list of recharge records with pull-to-refresh and load-more.
 * onCreateView binds the views, attaches a vertical RecyclerView and its adapter, wires refresh to
 * restart at page 1 and load-more to advance the page, then requests page 1. loadData sends a GET
 * carrying the stored token and the paging parameters. Its success callback merges the page into
 * the shared list, hands that list to the adapter, toggles the empty view and ends both the
 * refresh and load-more states. The pageIndex field is shared by the two listeners and the error
 * path, which steps it back after a failed load.
 */
package com.lorrinor.carpiles.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.lorrinor.carpiles.adapter.MyRechargeListAdapter;
import com.lorrinor.carpiles.beans.RechargeList;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

//收入的充值记录
public class IncomeRechargeListFragment extends Fragment {
    @BindView(R.id.mClassicsHeader)
    ClassicsHeader mClassicsHeader;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    Context mContext;
    private MyRechargeListAdapter mAdapter;
    String type;
    /**
     * Every page loaded since the last page-1 response, in arrival order; the adapter is given
     * this same list after each success.
     */
    private List<RechargeList.ContentBean> list = new ArrayList<>();
    /**
     * Next page to request, counted from 1; refresh resets it, load-more raises it before the
     * request, and onError lowers it again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.single_list, null);
        // Binding has to come first, because the annotated view fields stay null until it runs.
        ButterKnife.bind(this, root);
        mContext=getActivity();
        // Requires arguments set through newInstance; without them getArguments() returns null and
        // this line throws.
        type = getArguments().getString("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new MyRechargeListAdapter(getActivity());
        recyclerview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                loadData(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request, so the first load-more after the initial load asks
                // for pageIndex 2 with pageSize 10.
                pageIndex++;
                loadData(pageIndex);
            }
        });
        loadData(pageIndex);
        return root;
    }
    public static IncomeRechargeListFragment newInstance(String type){
        IncomeRechargeListFragment fragment = new IncomeRechargeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    void loadData(int pageIndex) {
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        // The token header is sent only when a non-empty token is stored.
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // Tagging the request with this fragment groups it under that tag in OkGo, so the requests
        // can be cancelled together.
        OkGo.<RechargeList>get("https://server.example/api/user/recharge")//
                .tag(this)
                .headers(headers)
                .params(params)
                .execute(new JsonCallback<RechargeList>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(RechargeList rechargeList) {
                        // Tests the page this response answers (the parameter), not the field,
                        // which a later gesture may have moved; page 1 replaces the list and other
                        // pages append to it.
                        if (pageIndex==1){
                            list.clear();
                        }
                        list.addAll(rechargeList.getContent());
                        mAdapter.setNewData(list);
                        // A short page, for example 7 items against pageSize 10, is taken as the
                        // last one, so load-more is switched off.
                        if (rechargeList.getContent().size()<pageSize){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // When no records exist at all, the empty view is shown and load-more is
                        // stopped as well.
                        if (list.size()==0){
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                        }
                        // Both finishers are called because the callback does not track whether a
                        // refresh or a load-more started the request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<RechargeList> response) {
                        super.onError(response);
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1) IncomeRechargeListFragment.this.pageIndex = pageIndex - 1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
