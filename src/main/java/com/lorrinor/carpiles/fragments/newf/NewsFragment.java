/*
 * Shows a tabbed, swipeable set of news channels, one page per NewsItem read from stored
 * preferences. During view setup it builds one ChannelFragment per item, with the channel title,
 * id and position as arguments. Listener setup then hands those fragments and the item list to a
 * pager adapter and links the tab strip to the pager. getCurrentChannelCode maps the visible page
 * back to its channel id. Both of these steps use the lists filled during view setup.
 */
package com.lorrinor.carpiles.fragments.newf;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.ChannelPagerAdapter;
import com.lorrinor.carpiles.base.BaseFragment;
import com.lorrinor.carpiles.base.Constant;
import com.lorrinor.carpiles.beans.NewsItem;
import com.lorrinor.carpiles.utils.LogUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import me.weyye.library.colortrackview.ColorTrackTabLayout;

public class NewsFragment extends BaseFragment {


    @BindView(R.id.tab_channel)
    ColorTrackTabLayout mTabChannel;
    @BindView(R.id.vp_content)
    ViewPager           mVpContent;
    Unbinder           unbinder;

    /**
     * Kept in step with mChannelFragments: the item at index i is the channel for the fragment and
     * page at index i, and getCurrentChannelCode relies on this.
     */
    private List<NewsItem>            newsItemList         = new ArrayList<>();
    private ChannelPagerAdapter       mChannelPagerAdapter;
    private List<ChannelFragment> mChannelFragments    = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initView(View mRootView) {
        super.initView(mRootView);
        initChannelFragments();
    }

    private void initChannelFragments() {
        // Replaces the field's initial empty list with the stored items.
        newsItemList = PreferenceUtils.getInstance().getNewsItem();
        // A null from storage becomes an empty list, so the size() calls in initListener and the
        // loop below do not throw. With no items, no fragments are created.
        if (newsItemList == null) newsItemList = new ArrayList<>();
        if (newsItemList!=null&&newsItemList.size()>0) {
            for (int i = 0; i < newsItemList.size(); i++) {
                ChannelFragment channelFragment = new ChannelFragment();
                Bundle bundle = new Bundle();
                bundle.putString(Constant.CHANNEL_TITLE, newsItemList.get(i).getName());
                bundle.putInt(Constant.CHANNEL_ID, newsItemList.get(i).getId());
                // The position key is a literal string rather than a Constant, so ChannelFragment
                // must read the same literal.
                bundle.putInt("position", i);
                channelFragment.setArguments(bundle);
                mChannelFragments.add(channelFragment);
            }
        }
    }
    @Override
    protected void loadData() {

    }

    @Override
    public void initListener() {
        LogUtils.e("newsItemList.size()" + newsItemList.size());
        mChannelPagerAdapter = new ChannelPagerAdapter(mChannelFragments, newsItemList,
                getChildFragmentManager());
        mVpContent.setAdapter(mChannelPagerAdapter);
        // The offscreen limit equals the channel count, so every page stays alive once created.
        // With 5 channels, all 5 fragments are retained. With 0 channels, ViewPager treats any
        // value below 1 as 1.
        mVpContent.setOffscreenPageLimit(newsItemList.size());
        // Applies 10 dp of padding to both the left and right of each tab, converted to pixels for
        // the current screen.
        mTabChannel.setTabPaddingLeftAndRight(ScreenUtils.dip2Px(getActivity(), 10), ScreenUtils.dip2Px(getActivity(), 10));
        mTabChannel.setupWithViewPager(mVpContent);
    }

    public int getCurrentChannelCode() {
        // The pager index doubles as the list index. With an empty list the index is 0, and get(0)
        // throws IndexOutOfBoundsException.
        int currentItem = mVpContent.getCurrentItem();
        return newsItemList.get(currentItem).getId();
    }
}
