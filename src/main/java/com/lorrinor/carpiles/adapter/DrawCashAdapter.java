/*
 * Lists withdrawal accounts and marks one as selected. select holds the chosen adapter position,
 * and setSelect changes it and redraws every row. Taps on a row's type area go to the adapter's
 * child click listener. Each row also shows an icon and label for the ALI or WX channel, and
 * either the account or a prompt to bind one.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.CashVo;

public class DrawCashAdapter extends BaseQuickAdapter<CashVo, BaseViewHolder> {
    private Context context;
    /**
     * -1 means no row is selected, because adapter positions start at 0.
     */
    private int select = -1;

    public DrawCashAdapter(Context context) {
        super(R.layout.recyclerview_item_draw_cash);
        this.context = context;
    }


    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        // Redraws all rows so that the old selection loses its mark and the new one gains it.
        notifyDataSetChanged();

    }

    @Override
    protected void convert(BaseViewHolder helper, CashVo item) {

        helper.addOnClickListener(R.id.rl_draw_type);
        //选中状态
        if (select == helper.getAdapterPosition()) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_select);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_selected));
        } else {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_select);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.pay_unselected));
        }
        //如果是支付宝
        if (item.getChannel().equals("ALI")) {
            helper.setText(R.id.tv_draw_type, "支付宝");
            ImageView imageView = (ImageView) helper.getView(R.id.iv_draw_type);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.alipay_icon));
        } else if (item.getChannel().equals("WX")) {
            //如果是微信
            helper.setText(R.id.tv_draw_type, "微信");
            ImageView imageView = (ImageView) helper.getView(R.id.iv_draw_type);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.wechat_icon));
        }
        // A type of -1 marks a channel with no account yet, so the row shows the bind prompt
        // instead of an account.
        if (item.getType() == -1) {
            helper.setText(R.id.tv_name,"绑定微信账户");

        }else {
            helper.setText(R.id.tv_name, item.getAccount());
        }

    }
}
