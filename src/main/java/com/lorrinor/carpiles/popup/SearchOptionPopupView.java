/*
 * Drop-down list of three sort or filter options, chosen by the type given at construction: 1
 * gives sort labels, 2 gives service-type labels, and any other value gives an empty list.
 * onCreate fills the list and attaches it to a vertical RecyclerView through SearchOptionAdapter.
 * It then highlights the entry that matches the value currently held by ManagerApplication. A tap
 * stores the position in the adapter's selectNum, reports it to the registered listener and
 * redraws the rows.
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
import com.lorrinor.carpiles.ManagerApplication;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.SearchOptionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多查询选项
 */

@SuppressLint("ViewConstructor")
public class SearchOptionPopupView extends PartShadowPopupView {
    private Context context;
    private RecyclerView recyclerView;
    private SearchOptionAdapter mAdapter;
    private OnItemClickListener listener;
    /**
     * Public and filled only in onCreate; row positions reported to the listener index into this
     * list.
     */
    public List<String> list = new ArrayList<>();
    private int type;

    public SearchOptionPopupView(@NonNull Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (type == 1) {
            list.add("综合排序");
            list.add("距离最近");
            list.add("价格最低");
        } else if (type == 2) {
            list.add("不限类型");
            list.add("对外开放");
            list.add("专用电桩");
        }

        recyclerView = findViewById(R.id.recyclerView_rank);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new SearchOptionAdapter(context);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(list);
        // The position passed on is the row index in list, e.g. with type 1, index 2 is 价格最低; the
        // listener must be set before a tap.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int selectNum) {
                mAdapter.selectNum = selectNum;
                listener.onItemClick(selectNum);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Preselection goes by label, not index: the stored value is turned into a label and the
        // loop searches for it, so e.g. sort "price" highlights index 2. An unrecognised value
        // leaves selectStatus empty, nothing matches, and selectNum keeps the adapter's own value.
        if (type == 1) {
            String tempSort = ManagerApplication.getSort();
            String selectStatus = "";
            if (tempSort.equals("")) {
                selectStatus = "综合排序";
            } else if (tempSort.equals("distance")) {
                selectStatus = "距离最近";
            } else if (tempSort.equals("price")) {
                selectStatus = "价格最低";
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(selectStatus)) {
                    mAdapter.selectNum = i;
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (type == 2) {
            // Service type codes do not follow list order: 1 maps to 专用电桩 at index 2, and 2 maps
            // to 对外开放 at index 1.
            int serviceType = ManagerApplication.getServiceType();
            String selectStatus = "";
            if (serviceType == 0) {
                selectStatus = "不限类型";
            } else if (serviceType == 1) {
                selectStatus = "专用电桩";
            } else if (serviceType == 2) {
                selectStatus = "对外开放";
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(selectStatus)) {
                    mAdapter.selectNum = i;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupview_option;
    }
}
