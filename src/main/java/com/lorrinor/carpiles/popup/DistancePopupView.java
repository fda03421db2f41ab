/*
 * Shows the radius choices 1km, 2km, 5km, 10km and 不限 as a list inside a part-shadow popup and
 * reports the tapped row's position to the registered listener. onCreate fills the list and binds
 * it to a DistanceAdapter inside the popupview_distance layout. The listener gets only the
 * position, so positions follow the order of the entries, e.g. 2 means 5km.
 */
package com.lorrinor.carpiles.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.DistanceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 距离筛选: the search radius choices below the filter bar; the chosen one is highlighted.
 */
@SuppressLint("ViewConstructor")
public class DistancePopupView extends PartShadowPopupView {
    public List<String> list = new ArrayList<>();
    private OnItemClickListener listener;

    public DistancePopupView(@NonNull Context context, int type) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        list.add("1km");
        list.add("2km");
        list.add("5km");
        list.add("10km");
        list.add("不限");
        RecyclerView recyclerView = findViewById(R.id.recyclerView_distance);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DistanceAdapter adapter = new DistanceAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The adapter shows the same list of labels that holders can read through the public
        // field.
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_distance;
    }
}
