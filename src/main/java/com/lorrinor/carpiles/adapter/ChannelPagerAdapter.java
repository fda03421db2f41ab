/*
 * Pager adapter that pairs each channel fragment with a NewsItem title by position. The fragment
 * list sets the page count, and the channel list supplies page titles at the same index.
 */
package com.lorrinor.carpiles.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorrinor.carpiles.beans.NewsItem;
import com.lorrinor.carpiles.fragments.newf.ChannelFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<NewsItem> list;
    public ChannelPagerAdapter(List<ChannelFragment> fragments, List<NewsItem> channels, FragmentManager fm) {
        super(fm);
        // Null lists become empty ones. Non-null lists are kept as given, so changes made by the
        // caller show up after notifyDataSetChanged.
        if (fragments != null) {
            mFragments = fragments;
        } else {
            mFragments = new ArrayList<ChannelFragment>();
        }

        if (channels != null) {
            mChannels = channels;
        } else {
            mChannels = new ArrayList<NewsItem>();
        }
    }

    private List<NewsItem> mChannels;

    private List<ChannelFragment> mFragments;

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The channel list must have at least as many entries as there are fragments, or this
        // lookup throws.
        return mChannels.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on each notifyDataSetChanged.
        return POSITION_NONE;
    }

}
