/*
 * Shows each distance option as a row and highlights the one equal to the distance held by
 * ManagerApplication.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.ManagerApplication;
import com.lorrinor.carpiles.R;

public class DistanceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public DistanceAdapter(Context context) {
        super(R.layout.recyclerview_item_distance_popup);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type,item);
        // equals is called on the stored distance, so it must not be null. Both branches set
        // colour and background, so a recycled row drops its old highlight.
        if (ManagerApplication.getDistance().equals(item)){
            helper.setTextColor(R.id.tv_type,context.getResources().getColor(R.color.colorPrimary));
            helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.shape_distance_bg);
        }else{
            helper.setTextColor(R.id.tv_type,context.getResources().getColor(R.color.color_text666));
            helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.shape_distance_normal_bg);
        }
    }
}
