/*
 * Shows the signed-in user's own community posts in a paged list with pull-to-refresh and
 * load-more, and lets the user open a post or toggle its like. Every load goes through loadData,
 * which requests one page with the stored token and either replaces or appends to communityList
 * before handing that list to the adapter. pageIndex is shared by the refresh, load-more and error
 * paths. onResume resets it to 1, so the first load happens there rather than in onCreate. A like
 * toggle ends by triggering a refresh, which reloads from page 1.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.lorrinor.carpiles.adapter.CommunityAdapter;
import com.lorrinor.carpiles.beans.Community;
import com.lorrinor.carpiles.beans.CommunityDetail;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCommunityActivity extends AbsActivity {

    @BindView(R.id.mClassicsHeader)
    ClassicsHeader mClassicsHeader;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private CommunityAdapter mAdapter;
    /**
     * Backing list for the adapter; item and child click positions index straight into it, so it
     * must keep the order it was given to setNewData in.
     */
    private List<Community.ContentBean> communityList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; load-more raises it before the request, and onError
     * lowers it again when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_community);
        ButterKnife.bind(this);
        setTitle("我的社区");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        mAdapter = new CommunityAdapter(this);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        recyclerview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over from the first page, so the success handler clears the
                // list instead of appending to it.
                pageIndex = 1;
                loadData(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, pageIndex is 2 and this asks for page
                // 3.
                pageIndex = pageIndex + 1;
                loadData(pageIndex);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(MyCommunityActivity.this, CommunityDetailActivity.class);
            // The position is used directly on communityList, which relies on the adapter showing
            // that same list in the same order.
            intent.putExtra("id", communityList.get(position).getComment().getId());
            startActivity(intent);
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The cast requires the clicked child view to be a TextView; it is passed on so the
            // like count can be updated in place.
            TextView textView = (TextView) view;
            starOrNot(position, textView);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again on every return to this screen, so it performs the first
        // load and also reloads page 1 each time the screen comes back.
        pageIndex = 1;
        loadData(pageIndex);
    }

    /**
     * The parameter shadows the field, so the callbacks below see the page this request asked for,
     * even if the field changes before the response arrives.
     */
    private void loadData(int pageIndex) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        OkGo.<Community>get("http://server.example/api/comment/listForAppForMyself")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params(params)
                .execute(new JsonCallback<Community>(this) {
                    @Override
                    protected void onHandleSuccess(Community communities) {
                        // Only the first page replaces earlier items; any later page is appended.
                        if (pageIndex == 1) {
                            communityList.clear();
                        }
                        communityList.addAll(communities.getContent());
                        mAdapter.setNewData(communityList);
                        // A short page means the server has nothing more: with pageSize 10, a page
                        // of 7 items stops further load-more.
                        if (communities.getContent().size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // The empty view is hidden first and shown again only when the combined
                        // list ends up with no items.
                        llEmpty.setVisibility(View.GONE);
                        if (communityList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<Community> response) {
                        super.onError(response);
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1) MyCommunityActivity.this.pageIndex = pageIndex - 1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Toggles the like on the post at pos through a PUT keyed by its comment id; on success it
     * updates the tapped text and then auto-refreshes, which runs onRefresh and reloads page 1.
     */
    private void starOrNot(int pos, TextView textView) {
        HttpParams params = new HttpParams();
        params.put("id", communityList.get(pos).getComment().getId());
        OkGo.<CommunityDetail>put("http://server.example/api/comment/likeOrNot")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params(params)
                .execute(new JsonCallback<CommunityDetail>(this) {
                    @Override
                    protected void onHandleSuccess(CommunityDetail communityDetail) {
                        if (communityDetail.getCommentCount() != null) {
                            textView.setText(communityDetail.getComment().getLikeCount());
                        }
                        refreshLayout.autoRefresh();
                    }
                });
    }
}
