/*
 * Shows a list of option strings and highlights one of them, picked by its adapter position.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.R;

public class SearchOptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    public int selectNum=-1;//选中的位置

    public SearchOptionAdapter(Context context) {
        super(R.layout.recyclerview_item_search_popup);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type,item);
        // selectNum starts at -1, which no position matches, so nothing is highlighted at first.
        // The highlight only moves when rows are bound again after selectNum changes.
        if(helper.getAdapterPosition() == selectNum){
            helper.setTextColor(R.id.tv_type,context.getResources().getColor(R.color.colorPrimary));
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
        }else{
            helper.setTextColor(R.id.tv_type,context.getResources().getColor(R.color.color_text666));
            helper.getView(R.id.iv_select).setVisibility(View.GONE);
        }
    }
}
