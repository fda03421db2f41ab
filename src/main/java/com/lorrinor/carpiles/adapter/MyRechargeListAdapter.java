/*
 * Binds recharge records into a BaseQuickAdapter list with a fixed title, the time, a positive
 * amount, the serial number and a fixed logo.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.RechargeList;

public class MyRechargeListAdapter extends BaseQuickAdapter<RechargeList.ContentBean, BaseViewHolder> {

    private Context context;

    public MyRechargeListAdapter(Context context) {
        super(R.layout.item_my_recharge);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeList.ContentBean item) {
        helper.setText(R.id.tv_cost, "账户充值");
        // This generic label is the fallback. Platform ids 1, 2 and 3 overwrite it below, so any
        // other id keeps it.
        helper.setText(R.id.tv_type, "[充值]");
        helper.setText(R.id.tv_time, "充值时间：" + item.getTime());
        helper.setText(R.id.tv_money, "+" + item.getMoney());
        helper.setText(R.id.tv_num, "流水号:" + item.getSerialNumber());
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ivLogo.setImageResource(R.mipmap.iv_recharge_logo);
        if (item.getPlatformId() == 1) {
            helper.setText(R.id.tv_type, "[支付宝充值]");
        } else if (item.getPlatformId() == 2) {
            helper.setText(R.id.tv_type, "[微信充值]");
        } else if (item.getPlatformId() == 3) {
            helper.setText(R.id.tv_type, "[后台充值]");
        }
        // The actual-amount view is hidden on every row.
        helper.getView(R.id.tv_actual_money).setVisibility(View.GONE);
    }
}
