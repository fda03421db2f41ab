/*
 * Shows a paged, pull-to-refresh list of community posts from the server, and lets the user open a
 * post, like or unlike it, add a post or open their own posts. initView wires the views and
 * listeners, and loadData requests the first page. Refresh and load-more both go through
 * getCommunityList using the shared pageIndex field. Each response either replaces the rows (page
 * 1) or appends to communityList, which is handed to the adapter whole, so adapter positions index
 * straight into that list. The add, my-community and like actions first check for a stored user
 * and send the user to login otherwise.
 */
package com.lorrinor.carpiles.fragments.newf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.AddCommunityActivity;
import com.lorrinor.carpiles.activitys.CommunityDetailActivity;
import com.lorrinor.carpiles.activitys.MyCommunityActivity;
import com.lorrinor.carpiles.adapter.CommunityAdapter;
import com.lorrinor.carpiles.base.BaseFragment;
import com.lorrinor.carpiles.beans.Community;
import com.lorrinor.carpiles.beans.CommunityDetail;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.IntentUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends BaseFragment {

    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshLayout;
    private CommunityAdapter mAdapter;
    private ImageView iv_my_community, iv__community_add;

    /**
     * Backs the adapter; item clicks and likes look entries up by adapter position here, so it has
     * to hold exactly the rows the adapter shows.
     */
    private List<Community.ContentBean> communityList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; refresh resets it, load-more raises it before the
     * request, and a failed later page rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Sent as the page size and also used as the threshold that detects the last page.
     */
    private int pageSize = 10;
    private LinearLayout llEmpty;
    private int commentType;


    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        iv_my_community = (ImageView) view.findViewById(R.id.iv_my_community);
        iv__community_add = (ImageView) view.findViewById(R.id.iv__community_add);
        llEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);

        mAdapter = new CommunityAdapter(getActivity());
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before the call makes the success handler clear old rows, since
                // it clears only when the requested page is 1.
                pageIndex = 1;
                getCommunityList(pageIndex);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request: after pages 1 and 2 have loaded, the field
                // becomes 3 and page 3 is requested.
                pageIndex++;
                getCommunityList(pageIndex);
            }
        });

        //添加
        iv__community_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a post needs a logged-in user; without stored user info the login screen
                // opens and nothing else happens.
                if (PreferenceUtils.getInstance().getUserInfo() == null) {
                    IntentUtils.toLogin(getActivity());
                    return;
                }
                Intent intent = new Intent(getActivity(), AddCommunityActivity.class);
                startActivity(intent);
            }
        });
        // 我的社区
        iv_my_community.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferenceUtils.getInstance().getUserInfo() == null) {
                    IntentUtils.toLogin(getActivity());
                    return;
                }
                Intent intent = new Intent(getActivity(), MyCommunityActivity.class);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CommunityDetailActivity.class);
                // The post id comes from communityList at the clicked position and is passed to
                // the detail screen under the extra "id".
                intent.putExtra("id", communityList.get(position).getComment().getId());
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child view is cast to TextView and passed on, so starOrNot can
                // update its text and icon in place once the server replies.
                if (PreferenceUtils.getInstance().getUserInfo() == null) {
                    IntentUtils.toLogin(getActivity());
                    return;
                }
                starOrNot(position, (TextView) view);
            }
        });

    }

    @Override
    protected void loadData() {
        // Uses the field's current value, which is 1 unless a refresh or load-more has already
        // changed it.
        getCommunityList(pageIndex);
    }


    /**
     * The parameter shadows the field, so the callbacks below see the page this particular request
     * was for, even if the field changes before the reply arrives.
     */
    private void getCommunityList(final int pageIndex) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        HttpHeaders headers = new HttpHeaders();
        // The token header is added only when one is stored, so the list also loads for visitors
        // who are not logged in.
        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getToken())) {
            headers.put("token", PreferenceUtils.getInstance().getToken());
        }


        OkGo.<Community>get("http://api.evcharge.example/api/comment/listForApp/")
                .tag(this)
                .headers(headers)
                .params(params)
                .execute(new JsonCallback<Community>(getActivity()) {

                    @Override
                    protected void onHandleSuccess(Community community) {
                        // Page 1 means a first load or a refresh, so old rows are dropped before
                        // the new ones are appended.
                        if (pageIndex == 1) {
                            communityList.clear();
                        }
                        communityList.addAll(community.getContent());
                        // The same list object is passed every time, so the adapter always
                        // reflects the merged contents.
                        mAdapter.setNewData(communityList);
                        // A short page ends paging: if page 3 returns 7 rows with pageSize 10,
                        // load-more will not fire again.
                        if (community.getContent().size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }

                        // The empty view is hidden first and shown only if nothing is left after
                        // the merge, which also turns off load-more.
                        llEmpty.setVisibility(View.GONE);
                        if (communityList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            llEmpty.setVisibility(View.VISIBLE);
                        }

                        // Both finish calls run whichever gesture started the request, so neither
                        // indicator is left spinning.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<Community> response) {
                        super.onError(response);
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1) CommunityFragment.this.pageIndex = pageIndex - 1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                });

    }


    //1 = 点赞，2= 取消点赞
    private void starOrNot(final int position, final TextView textView) {
        // Sends the post id as a PUT with the stored token. The new like state comes from the
        // server's reply, not from a local toggle.
        HttpParams params = new HttpParams();
        params.put("id", communityList.get(position).getComment().getId());
        OkGo.<CommunityDetail>put("http://api.evcharge.example/api/comment/likeOrNot")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params(params)
                .execute(new JsonCallback<CommunityDetail>(getActivity()) {

                    @Override
                    protected void onHandleSuccess(CommunityDetail detail) {
                        // Replaces the row with the returned post, so later clicks at this
                        // position read the updated data.
                        communityList.set(position, detail);
                        // The counter text changes only when the reply carries a like count;
                        // otherwise it keeps its old value.
                        if (detail.getComment().getLikeCount() != null) {
                            textView.setText(detail.getComment().getLikeCount());
                        }
                        if (!detail.isLikeOrNot()) {
                            // setCompoundDrawables draws nothing without bounds, so each icon is
                            // sized to its minimum width and height first.
                            Drawable drawable = getResources().getDrawable(R.mipmap.iv_community_unstar);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            textView.setCompoundDrawables(drawable, null, null, null);
                            commentType = 2;
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.iv_community_star);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            textView.setCompoundDrawables(drawable, null, null, null);
                            commentType = 1;
                        }

                    }

                });

    }


    @Override
    protected int provideContentViewId() {
        // Layout inflated for this fragment; it has to contain every view id looked up in
        // initView.
        return R.layout.fragment_community;
    }
}
