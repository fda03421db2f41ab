/*
 * Shows one news channel's articles in a paged list with pull to refresh and load more. initView
 * reads the channel id and wires the adapter and listeners; loadData and both listeners call
 * loadNews, whose callback replaces the list on page 1, appends later pages and hands the whole
 * list to the adapter. On error it steps pageIndex back.
 */
package com.lorrinor.carpiles.fragments.newf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.NewsDetailActivity;
import com.lorrinor.carpiles.activitys.WebViewActivity;
import com.lorrinor.carpiles.adapter.NewsAdapter;
import com.lorrinor.carpiles.base.BaseFragment;
import com.lorrinor.carpiles.base.Constant;
import com.lorrinor.carpiles.beans.News;
import com.lorrinor.carpiles.callback.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One news channel's page of NewsFragment: the channel's paged articles; a row opens the article,
 * or the web page for type "URL".
 */
public class ChannelFragment extends BaseFragment {

    private RecyclerView recyclerview;
    private SmartRefreshLayout refreshLayout;
    private NewsAdapter mAdapter;
    /**
     * The fragment's own copy of all loaded rows; a tap reads list.get(position), so it must match
     * the adapter's data, which setNewData sets to this list.
     */
    private List<News.ContentBean> list = new ArrayList<>();
    private int channelId;
    /**
     * 1-based: refresh resets it to 1, and load more increments it before the request.
     */
    private int pageIndex = 1;
    /**
     * Also the end-of-data test: a page shorter than 10 rows means there are no more pages.
     */
    private int pageSize = 10;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        channelId = getArguments().getInt(Constant.CHANNEL_ID);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new NewsAdapter(getActivity(), 1);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        recyclerview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                loadNews(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                loadNews(pageIndex);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                News.ContentBean news = list.get(position);
                // Only type "URL" opens WebViewActivity, any other type opens NewsDetailActivity;
                // both get the same extras, url and id among them.
                Intent intent = new Intent(getActivity(), "URL".equals(news.getType()) ? WebViewActivity.class : NewsDetailActivity.class);
                intent.putExtra("title", news.getTitle());
                intent.putExtra("subTitle", news.getSubTitle());
                // The image path is joined to a fixed base address to form the thumbnail link.
                intent.putExtra("thumb", "http://files.evcharge.example/" + news.getImage());
                intent.putExtra(WebViewActivity.URL, news.getUrl());
                intent.putExtra("id", news.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        loadNews(pageIndex);
    }

    /**
     * The final parameter shadows the field, so each callback knows the page it asked for even
     * after the field changes.
     */
    private void loadNews(final int pageIndex) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("itemId", channelId);
        // tag(this) groups the request under this fragment, so requests can be cancelled by that
        // tag.
        OkGo.<News>get(Constant.BASE_URL + Constant.NEWS_ARTICLE_PAGELIST)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<News>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(News news) {
                        // Page 1 is requested by a refresh or the first load, so the old rows are
                        // dropped; later pages append.
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        list.addAll(news.getContent());
                        mAdapter.setNewData(list);
                        // e.g. 7 rows with a pageSize of 10 marks the end, so load more is no
                        // longer offered.
                        if (news.getContent().size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Both finish calls run on every answer, so whichever spinner started,
                        // refresh or load more, stops.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<News> response) {
                        // super shows the error, or logs out on 401, before the paging state is
                        // stepped back.
                        super.onError(response);
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1) ChannelFragment.this.pageIndex = pageIndex - 1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
