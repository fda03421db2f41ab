/*
 * Binds Comment beans to rows of a RecyclerView. Each row shows a nickname, masked when it is a
 * phone number, along with the content, the time and an avatar loaded through GlideUtils.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.Comment;
import com.lorrinor.carpiles.utils.GlideUtils;
import com.lorrinor.carpiles.utils.MobileUtils;
import com.lorrinor.carpiles.view.CircleImageView;

public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    private Context context;

    public CommentAdapter(Context context) {
        super(R.layout.recyclerview_item_comment);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        if (item.getNickName() != null) {
            if (MobileUtils.isChinaPhoneLegal(item.getNickName())) {
                // The first 3 and last 4 characters are kept. For example, 13800001111 becomes
                // 138****1111.
                helper.setText(R.id.tv_name, (item.getNickName().substring(0, 3) + "****" + item.getNickName().substring(item.getNickName().length() - 4, item.getNickName().length())));
            } else {
                helper.setText(R.id.tv_name, item.getNickName());
            }

        }
        helper.setText(R.id.tv_comment, item.getContent())
                .setText(R.id.tv_time, item.getCreateTime());
        // The avatar address is the fixed file host prefix followed by the bean's head image
        // value.
        GlideUtils.loadHeader(context, "http://file.chargehost.example/" + item.getHeadImage(), (CircleImageView) helper.getView(R.id.circleImageview));

    }
}
