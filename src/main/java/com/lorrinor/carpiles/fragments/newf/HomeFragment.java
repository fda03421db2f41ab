/*
 * Builds the home screen: a paged news list with pull-to-refresh, under a header that holds an
 * image banner, a promo video, a search box and four shortcut entries. initView sets up the list
 * and inflates the header, which also assigns mBanner, and only then fills the banner from stored
 * comma-separated image names. News paging uses the same pattern as the community list: pageIndex
 * is shared by refresh, load-more and the request callbacks. The recharge shortcut asks the server
 * for the user's current charge order and, based on the returned state and ids, opens the charging
 * screen, opens the billing screen or shows a toast.
 */
package com.lorrinor.carpiles.fragments.newf;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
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
import com.lorrinor.carpiles.activitys.AllHoodListActivity;
import com.lorrinor.carpiles.activitys.BillingActivity;
import com.lorrinor.carpiles.activitys.FeedbackListActivity;
import com.lorrinor.carpiles.activitys.FindHoodActivity;
import com.lorrinor.carpiles.activitys.NewsDetailActivity;
import com.lorrinor.carpiles.activitys.OnChargingActivity;
import com.lorrinor.carpiles.activitys.SearchHoodActivity;
import com.lorrinor.carpiles.activitys.WebViewActivity;
import com.lorrinor.carpiles.adapter.NewsAdapter;
import com.lorrinor.carpiles.base.BaseFragment;
import com.lorrinor.carpiles.beans.ChargeOrderVo;
import com.lorrinor.carpiles.beans.News;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.IntentUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 首页
 */
public class HomeFragment extends BaseFragment implements BGABanner.Adapter<ImageView, String>
        , BGABanner.Delegate<ImageView, String>, View.OnClickListener {

    /**
     * Injected by view binding; initView uses recyclerview and refreshLayout directly, so binding
     * has to happen before initView runs.
     */
    @BindView(R.id.mClassicsHeader)
    ClassicsHeader mClassicsHeader;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Assigned only inside getHeaderView, so it stays null until the header has been built.
     */
    private BGABanner mBanner;
    Unbinder unbinder;
    private NewsAdapter mAdapter;

    /**
     * Backs the news adapter; item clicks read the entry at the clicked position from here.
     */
    private List<News.ContentBean> list = new ArrayList<>();
    /**
     * Next news page to request, starting at 1; refresh resets it, load-more raises it, and a
     * failed later page rolls it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    @Override
    public void initView(View view) {
        super.initView(view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        mAdapter = new NewsAdapter(getActivity(), 2);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success handler replace the list instead of appending
                // to it.
                pageIndex = 1;
                loadNews(pageIndex);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so after pages 1 and 2 the next load-more asks for
                // page 3.
                pageIndex++;
                loadNews(pageIndex);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries whose type is exactly "URL" open in the web view with their link. Any
                // other type opens the native detail screen. Both get the image path joined to the
                // file host as "thumb".
                if (list.get(position).getType().equals("URL")) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("subTitle", list.get(position).getSubTitle());
                    intent.putExtra("thumb", "http://files.evcharge.example/" + list.get(position).getImage());
                    intent.putExtra(WebViewActivity.URL, list.get(position).getUrl());
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                    intent.putExtra("title", list.get(position).getTitle());
                    intent.putExtra("subTitle", list.get(position).getSubTitle());
                    intent.putExtra("thumb", "http://files.evcharge.example/" + list.get(position).getImage());
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        // Must come before loadBannerData, because mBanner is only assigned while the header is
        // built; in the other order the banner field would still be null.
        mAdapter.addHeaderView(getHeaderView());
        loadBannerData();
    }


    @Override
    protected void loadData() {
        // Initial load uses the field's current page, which is 1 unless a refresh or load-more has
        // already changed it.
        loadNews(pageIndex);
    }


    /**
     * The parameter shadows the field, so the callbacks act on the page this request asked for,
     * not on whatever the field holds when the reply arrives.
     */
    private void loadNews(final int pageIndex) {
        HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);

        OkGo.<News>get("http://api.evcharge.example/api/news/article")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<News>(getActivity()) {

                    @Override
                    protected void onHandleSuccess(News news) {

                        // Page 1 comes from a first load or a refresh, so earlier rows are cleared
                        // before the new ones are added.
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        list.addAll(news.getContent());
                        mAdapter.setNewData(list);
                        // Fewer rows than pageSize marks the last page: 4 rows on page 2 with a
                        // page size of 10 stops further load-more.
                        if (news.getContent().size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                        // Both indicators are finished whichever gesture started the request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<News> response) {
                        super.onError(response);
                        // A failed page is asked for again by the next load-more.
                        if (pageIndex > 1) HomeFragment.this.pageIndex = pageIndex - 1;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }

                });
    }

    /**
     * Inflates the list header, sends the shortcut and search clicks to this fragment's onClick,
     * prepares the promo video, and connects the banner with this fragment as both adapter and
     * delegate.
     */
    private View getHeaderView() {
        View headerview = View.inflate(getActivity(), R.layout.header_banner, null);
        mBanner = headerview.findViewById(R.id.banner);
        LinearLayout llMyCharge = headerview.findViewById(R.id.ll_my_recharge);
        LinearLayout llFindhood = headerview.findViewById(R.id.ll_find_hood);
        LinearLayout llHoodlist = headerview.findViewById(R.id.ll_hood_list);
        LinearLayout llFeedback = headerview.findViewById(R.id.ll_feedback);
        TextView tvSearch = headerview.findViewById(R.id.tv_search);
        JZVideoPlayerStandard videoPlayerStandard = headerview.findViewById(R.id.videoplayer);
        // The player gets a fixed video URL and title in normal (non-fullscreen) window mode; its
        // thumbnail is a bundled image.
        videoPlayerStandard.setUp("http://files.evcharge.example/promo.mp4"
                , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "演示视频");
        videoPlayerStandard.thumbImageView.setImageResource(R.mipmap.iv_video_img);
        llMyCharge.setOnClickListener(this);
        llFindhood.setOnClickListener(this);
        llHoodlist.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        // With this fragment as adapter, the banner calls fillBannerItem for each image it shows.
        mBanner.setAdapter(this);
        mBanner.setDelegate(this);
        return headerview;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // The model is the full image URL built in loadBannerData, and Glide loads it into the
        // banner's ImageView.
        Glide.with(this).load(model).into(itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {

    }

    private void loadBannerData() {
        // Stored names are split on commas and each one is joined to the file host: "a.jpg,b.jpg"
        // becomes two URLs, host plus "a.jpg" and host plus "b.jpg". The banner gets no tip texts.
        String[] imgUrls = PreferenceUtils.getInstance().getBanner().split(",");
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < imgUrls.length; i++) {
            imgList.add("http://files.evcharge.example/" + imgUrls[i]);
        }
        mBanner.setData(imgList, null);
    }

    @Override
    public void onClick(View v) {
        // Only the recharge shortcut needs a logged-in user; the other entries open their screens
        // directly.
        switch (v.getId()) {
            case R.id.ll_my_recharge:
                if (PreferenceUtils.getInstance().getUserInfo() == null) {
                    IntentUtils.toLogin(getActivity());
                    return;
                }
                getUserState();
                break;
            case R.id.ll_find_hood:
                startActivity(new Intent(getActivity(), FindHoodActivity.class));
                break;
            case R.id.ll_hood_list:
                startActivity(new Intent(getActivity(), AllHoodListActivity.class));
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedbackListActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchHoodActivity.class));
                break;
        }
    }

    /**
     * Asks the server for the current charge order with the stored token; it is only reached after
     * the login check in onClick.
     */
    void getUserState() {
        OkGo.<ChargeOrderVo>get("http://api.evcharge.example/api/charge/order")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .execute(new JsonCallback<ChargeOrderVo>(getActivity()) {
                    @Override
                    protected void onHandleSuccess(ChargeOrderVo orderVo) {

                        // A missing state together with both a serial number and a gun id is still
                        // treated as an active charge, and opens the charging screen with both
                        // values.
                        if (orderVo.getState() == null && (orderVo.getSerialNumber() != null && orderVo.getGunId() != null)) {
                            Intent intent = new Intent(getActivity(), OnChargingActivity.class);
                            intent.putExtra("orderSerial", orderVo.getSerialNumber());
                            intent.putExtra("gunId", orderVo.getGunId());
                            startActivity(intent);
                        } else if (orderVo.getState() == null) {
                            ToastUtil.makeText(getActivity(), "当前没有充电");
                        } else if (orderVo.getState() == 1) {
                            Intent intent = new Intent(getActivity(), OnChargingActivity.class);
                            intent.putExtra("orderSerial", orderVo.getSerialNumber());
                            intent.putExtra("gunId", orderVo.getGunId());
                            startActivity(intent);
                        } else if (orderVo.getState() == 2) {
                            Intent intent = new Intent(getActivity(), BillingActivity.class);
                            intent.putExtra("orderSerial", orderVo.getSerialNumber());
                            startActivity(intent);
                        } else if (orderVo.getState() == 3) {
                            ToastUtil.makeText(getActivity(), "充电桩离线状态，请稍后再试");
                        } else {
                            ToastUtil.makeText(getActivity(), "当前没有充电");
                        }
                    }
                });
    }


    @Override
    protected int provideContentViewId() {
        // Layout for this fragment; it must contain the ids bound to the fields above.
        return R.layout.fragment_home;
    }
}
