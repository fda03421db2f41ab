/*
 * Fills a ListView with consumption records, using the AbsBaseAdapter data list. getView reuses
 * row views through a ViewHolder stored in the view tag. The holder's update writes one record's
 * time, amount, electricity, serial number and balance. The two colours are resolved once in the
 * constructor and shared by every row.
 */
package com.lorrinor.carpiles.adapter;

import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.ConsumptionList;

public class ConsumptionAdapter extends AbsBaseAdapter<ConsumptionList.ContentBean> {
    int theme_blue;
    int yellow;

    public ConsumptionAdapter(FragmentActivity context, int resource) {
        super(context, resource);
        Resources resources = mActivity.getResources();
        // The colours are read once here instead of on every bind.
        theme_blue = resources.getColor(R.color.theme_blue);
        yellow = resources.getColor(R.color.yellow);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new row inflates the layout and caches its six TextViews in a holder kept as the view
        // tag. A recycled row reads that holder back, which skips the findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.bill_income_item, null);
            vh = new ViewHolder();
            vh.tv_balance = (TextView) convertView.findViewById(R.id.tv_balance);
            vh.tv_consume_type = (TextView) convertView.findViewById(R.id.tv_consume_type);
            vh.tv_consume_time = (TextView) convertView.findViewById(R.id.tv_consume_time);
            vh.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            vh.tv_charge = (TextView) convertView.findViewById(R.id.tv_charge);
            vh.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // getItem returns null only when the list is empty, and getView is not asked for rows
        // then.
        vh.update(getItem(position));
        return convertView;
    }

    @Override
    public void open(int which) {

    }

    class ViewHolder {
        TextView tv_consume_type;
        TextView tv_consume_time;
        TextView tv_charge;
        TextView tv_order_num;
        TextView tv_balance;
        TextView tv_money;

        void update(ConsumptionList.ContentBean vo) {
            // Every row is labelled as a consumption, whatever the record holds.
            tv_consume_type.setText("消费费用");

            tv_consume_time.setText(vo.getEndTime());

            // The amount is shown as an outgoing sum. A money value of 12.5 becomes -12.5元 in
            // theme blue.
            tv_money.setText("-" + vo.getMoney() + "元");
            tv_money.setTextColor(theme_blue);
            tv_charge.setVisibility(View.VISIBLE);
            tv_order_num.setVisibility(View.VISIBLE);
            tv_charge.setText("电量:" + vo.getChargeElectricity() + "度");
            tv_order_num.setText("流水号:" + vo.getSerialNumber());
            tv_balance.setText("余额:" + vo.getBalance() + "元");
        }
    }

}
