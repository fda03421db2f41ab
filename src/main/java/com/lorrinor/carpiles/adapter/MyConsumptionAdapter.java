/*
 * Binds charging consumption records into a BaseQuickAdapter list, one row per
 * ConsumptionList.ContentBean. Each row shows energy, account deductions, end time, amount and
 * serial number as labelled text.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.ConsumptionList;

public class MyConsumptionAdapter extends BaseQuickAdapter<ConsumptionList.ContentBean, BaseViewHolder> {

    private Context context;

    public MyConsumptionAdapter(Context context) {
        super(R.layout.activity_my_consumption);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionList.ContentBean item) {
        helper.setText(R.id.tv_cost, "充电电量：" + item.getChargeElectricity() + "度");
        // Both deductions appear on one line, the main account first and the red-packet account
        // second, each followed by the yuan unit.
        helper.setText(R.id.tv_type, "主账户-" + item.getMoneyUse() + "元，红包账户-" + item.getSecondMoneyUse() + "元");
        helper.setText(R.id.tv_time, "消费时间：" + item.getEndTime());
        helper.setText(R.id.tv_money, "-" + item.getMoney());
        helper.setText(R.id.tv_num, "流水号:" + item.getSerialNumber());
    }
}
