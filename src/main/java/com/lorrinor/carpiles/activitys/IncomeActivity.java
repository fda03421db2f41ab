/*
 * Shows recharge, consumption and refund records as three swipeable tabs. Each fragment gets its
 * title when it is created, and the same titles array labels the tabs through FragmentsAdapter, so
 * the order of titles and fragments must match.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.FragmentsAdapter;
import com.lorrinor.carpiles.fragments.DrawCashListFragment;
import com.lorrinor.carpiles.fragments.IncomeConsumptionListFragment;
import com.lorrinor.carpiles.fragments.IncomeRechargeListFragment;
import com.lorrinor.carpiles.view.PagerSlidingTabStrip2;

import java.util.ArrayList;

/**
 * 收支明细: 充值、消费、退款记录三个标签页
 */
public class IncomeActivity extends AbsActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        setTitle("收支明细");
        // titles[i] must be the label of fragments[i]; FragmentsAdapter pairs them by index.
        String[] titles = new String[]{"充值记录", "消费记录", "退款记录"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(IncomeRechargeListFragment.newInstance(titles[0]));
        fragments.add(IncomeConsumptionListFragment.newInstance(titles[1]));
        fragments.add(DrawCashListFragment.newInstance(titles[2]));
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 2 keeps both neighbours of any page alive, so with three pages no page's view
        // is destroyed while swiping.
        viewpager.setOffscreenPageLimit(2);
        PagerSlidingTabStrip2 tabs = findViewById(R.id.tabs);
        // Attached after the adapter is set, so the strip finds the pages and their titles.
        tabs.setViewPager(viewpager);
    }
}
