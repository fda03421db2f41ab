/*
 * Binds recharge records into a BaseQuickAdapter list. Each row labels the payment platform and
 * the red-packet bonus and shows a refund control whose look depends on the refund flags.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.RechargeList;

public class MyDrawListAdapter extends BaseQuickAdapter<RechargeList.ContentBean, BaseViewHolder> {

    private Context context;

    public MyDrawListAdapter(Context context) {
        super(R.layout.list_my_draw);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeList.ContentBean item) {
        helper.setText(R.id.tv_cost, "账户充值");
        helper.setText(R.id.tv_time, "充值时间：" + item.getTime());
        helper.setText(R.id.tv_money, "+" + item.getMoney());
        helper.setText(R.id.tv_num, "流水号:" + item.getSerialNumber());
        // Platform ids 1, 2 and 3 set a channel label. Any other id sets no text here.
        if (item.getPlatformId() == 1) {
            helper.setText(R.id.tv_type, "[支付宝充值]");
        } else if (item.getPlatformId() == 2) {
            helper.setText(R.id.tv_type, "[微信充值]");
        } else if (item.getPlatformId() == 3) {
            helper.setText(R.id.tv_type, "[后台充值]");
        }
        // A null bonus is shown as 0 yuan rather than as the text null.
        if (item.getSecondMoney() != null) {
            helper.setText(R.id.tv_second_money, "红包账户+" + item.getSecondMoney() + "元");
        } else {
            helper.setText(R.id.tv_second_money, "红包账户+0元");
        }
        // The refund control is hidden only when isAllowRefund is explicitly false. A null value
        // counts as allowed.
        if (item.isAllowRefund() == null || item.isAllowRefund()) {
            helper.getView(R.id.tv_canRefund).setVisibility(View.VISIBLE);

            // Platform 3 records keep the control visible but blank, and background id 0 clears
            // any background left over from a recycled row.
            if (item.getPlatformId() == 3) {
                helper.setText(R.id.tv_canRefund, "");
                helper.setBackgroundRes(R.id.tv_canRefund, 0);
            } else {
                // isCanRefund chooses between the refund-action label with its background and the
                // refund-details label with a different background.
                if (item.isCanRefund()) {
                    helper.setText(R.id.tv_canRefund, "点击退款");
                    helper.setBackgroundRes(R.id.tv_canRefund, R.drawable.shape_refund_bg);
                } else {
                    helper.setText(R.id.tv_canRefund, "退款详情");
                    helper.setBackgroundRes(R.id.tv_canRefund, R.drawable.shape_refund_detail_bg);
                }
            }
        } else {
            helper.getView(R.id.tv_canRefund).setVisibility(View.GONE);
        }

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ivLogo.setImageResource(R.mipmap.iv_recharge_logo);
    }
}
