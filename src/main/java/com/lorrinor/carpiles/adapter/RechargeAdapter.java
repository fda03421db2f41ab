/*
 * Shows recharge records as rows of a list. Colors are read from resources once, in the
 * constructor. getView makes a holder on the first inflation of a row and stores it in the view's
 * tag, so recycled rows skip the findViewById lookups. ViewHolder.update then fills the row from
 * the record at that position.
 */
package com.lorrinor.carpiles.adapter;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.RechargeList;

public class RechargeAdapter extends AbsBaseAdapter<RechargeList.ContentBean> {

    int theme_blue;
    int yellow;

    public RechargeAdapter(FragmentActivity activity, int resource) {
        super(activity, resource);
        Resources resources = mActivity.getResources();
        theme_blue = resources.getColor(R.color.theme_blue);
        yellow = resources.getColor(R.color.yellow);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Because no parent is passed, the root layout_* attributes of the row layout are not
            // applied when it is inflated.
            convertView = mInflater.inflate(R.layout.bill_income_item, null);
            holder = new ViewHolder();
            holder.tv_balance = convertView.findViewById(R.id.tv_balance);
            holder.tv_consume_type = convertView.findViewById(R.id.tv_consume_type);
            holder.tv_consume_time = convertView.findViewById(R.id.tv_consume_time);
            holder.tv_money = convertView.findViewById(R.id.tv_money);
            holder.tv_charge = convertView.findViewById(R.id.tv_charge);
            holder.tv_order_num = convertView.findViewById(R.id.tv_order_num);
            convertView.setTag(holder);
        } else {
            // The cast holds only while every recycled row comes from this method, which always
            // sets a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.update(getItem(position));
        return convertView;
    }

    @Override
    public void open(int position) {
    }

    class ViewHolder {
        TextView tv_consume_time;
        TextView tv_order_num, tv_consume_type;
        TextView tv_money, tv_charge, tv_balance;

        void update(RechargeList.ContentBean bean) {
            tv_consume_time.setText(bean.getTime());
            tv_consume_type.setText("充值费用");
            // The amount gets a "+" prefix and the yellow color, so money 50 shows as "+50元".
            tv_money.setText("+" + bean.getMoney() + "元");
            tv_money.setTextColor(yellow);
            // Both fields are hidden on every bind, so a recycled row never shows them.
            tv_charge.setVisibility(View.GONE);
            tv_order_num.setVisibility(View.GONE);
            tv_balance.setText("余额:" + bean.getBalance() + "元");
        }
    }
}
