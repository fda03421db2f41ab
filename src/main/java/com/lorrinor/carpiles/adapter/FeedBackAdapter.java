/*
 * Shows each feedback entry with its author's name, masked when it is a phone number, plus its
 * time, question and reply.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.FeedBack;
import com.lorrinor.carpiles.utils.MobileUtils;

public class FeedBackAdapter extends BaseQuickAdapter<FeedBack.ContentBean, BaseViewHolder> {

    private Context context;

    public FeedBackAdapter(Context context) {
        super(R.layout.recyclerview_item_feedback);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedBack.ContentBean item) {

        // A null nickname leaves the name view as it was.
        if (item.getNickName() != null) {
            if (MobileUtils.isChinaPhoneLegal(item.getNickName())) {
                // Keeps the first 3 and last 4 characters, so 13800001111 becomes 138****1111.
                helper.setText(R.id.tv_name, (item.getNickName().substring(0, 3) + "****" + item.getNickName().substring(item.getNickName().length() - 4, item.getNickName().length())));
            } else {
                helper.setText(R.id.tv_name, item.getNickName());
            }

        }
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_question, item.getContent());
        // The reply is written every time, so a recycled row never keeps the previous entry's
        // answer.
        helper.setText(R.id.tv_answer, item.getReply());
    }
}
