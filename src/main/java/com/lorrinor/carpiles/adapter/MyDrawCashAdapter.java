/*
 * Binds refund records into a BaseQuickAdapter list. It turns numeric state and platform codes
 * into labels and shows the amount as a negative figure.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.DrawCashList;

public class MyDrawCashAdapter extends BaseQuickAdapter<DrawCashList.ContentBean, BaseViewHolder> {

    private Context context;

    public MyDrawCashAdapter(Context context) {
        super(R.layout.item_my_draw_cash);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawCashList.ContentBean item) {
        // State codes map to failed (1), succeeded (2) and processing (3). Any other value sets no
        // status text.
        if (item.getState() == 1) {
            helper.setText(R.id.tv_type, "失败");
        } else if (item.getState() == 2) {
            helper.setText(R.id.tv_type, "成功");
        } else if (item.getState() == 3) {
            helper.setText(R.id.tv_type, "处理中");
        }
        // Platform ids 1 and 2 name two payment channels, and every other id is labelled as the
        // back-office channel.
        if (item.getPlatformId() == 1) {
            helper.setText(R.id.tv_cost, "退款通道[支付宝]");
        } else if (item.getPlatformId() == 2) {
            helper.setText(R.id.tv_cost, "退款通道[微信]");
        } else {
            helper.setText(R.id.tv_cost, "退款通道[后台]");
        }
        helper.setText(R.id.tv_time, "退款时间：" + item.getTime());
        helper.setText(R.id.tv_money, "-" + item.getMoney());
        helper.setText(R.id.tv_num, "流水号:" + item.getSerialNumber());
        // Every row gets the same fixed logo.
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ivLogo.setImageResource(R.mipmap.iv_draw_logo);
    }
}
