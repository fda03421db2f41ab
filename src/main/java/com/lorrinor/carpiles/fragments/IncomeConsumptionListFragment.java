/*
 * Shows records from the consumption request as a paged RecyclerView inside a SmartRefreshLayout.
 * onCreateView makes pull-to-refresh reload page 1 and load-more ask for the next page, then loads
 * page 1. loadData adds the stored token as a header if present, merges each response into the
 * fragment's own list, and then updates the empty layout and ends the loading indicators. Create
 * it through newInstance so that the type argument read in onCreateView exists.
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
import com.lorrinor.carpiles.adapter.MyConsumptionAdapter;
import com.lorrinor.carpiles.beans.ConsumptionList;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeConsumptionListFragment extends Fragment {


    @BindView(R.id.mClassicsHeader)
    ClassicsHeader mClassicsHeader;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private MyConsumptionAdapter mAdapter;
    /**
     * Every loaded page is collected here, and the whole list is given to the adapter after each
     * response.
     */
    private List<ConsumptionList.ContentBean> list = new ArrayList<>();
    /**
     * One-based page counter; refresh sets it to 1 and load-more increases it before the request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    Context mContext;
    String type;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.single_list, null);
        ButterKnife.bind(this, view);
        mContext=getActivity();
        // Without arguments getArguments() returns null, so the fragment depends on newInstance or
        // an equivalent setArguments call.
        type=getArguments().getString("type");
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        mAdapter=new MyConsumptionAdapter(getActivity());
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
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
        return view;
    }

    public static IncomeConsumptionListFragment newInstance(String type) {
        IncomeConsumptionListFragment fragment = new IncomeConsumptionListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The final parameter records which page this request was for, so the callback compares it
     * rather than the field, which later gestures may have changed.
     */
    void loadData(final int pageIndex){
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        // A missing or empty token means no token header is added.
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        OkGo.<ConsumptionList>get("http://electric-server.example/api/user/consumption").tag(this).headers(headers).params(params).execute(new JsonCallback<ConsumptionList>(getActivity()) {
            @Override
            protected void onHandleSuccess(ConsumptionList list) {
                // A response for page 1 clears the earlier rows, so refresh replaces the list
                // instead of adding to it.
                if (pageIndex == 1) {
                    IncomeConsumptionListFragment.this.list.clear();
                }
                IncomeConsumptionListFragment.this.list.addAll(list.getContent());
                mAdapter.setNewData(IncomeConsumptionListFragment.this.list);
                // Fewer rows than pageSize means the last page was reached; for example, 3 rows on
                // a 10-row page stops further load-more.
                if (list.getContent().size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // When nothing has been loaded at all, the empty layout is shown and paging is
                // closed as well.
                if (IncomeConsumptionListFragment.this.list.size()==0){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                // Both finish calls run so the indicator of whichever gesture started the request
                // stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            @Override
            public void onError(Response<ConsumptionList> response) {
                super.onError(response);
                // A failed page is asked for again by the next load-more.
                if (pageIndex > 1) IncomeConsumptionListFragment.this.pageIndex = pageIndex - 1;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }
        });
    }
}
