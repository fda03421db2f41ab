/*
 * Binds community posts to RecyclerView rows. Each row shows the poster's name, masked when it is
 * a phone number, plus time, content, like count, comment count and avatar. It also shows a star
 * icon chosen by whether the current user liked the post. Taps on the star are passed to the
 * adapter's child click listener instead of being handled here.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.Community;
import com.lorrinor.carpiles.utils.GlideUtils;
import com.lorrinor.carpiles.utils.MobileUtils;
import com.lorrinor.carpiles.view.CircleImageView;

public class CommunityAdapter extends BaseQuickAdapter<Community.ContentBean, BaseViewHolder> {
    private Context context;

    public CommunityAdapter(Context context) {
        super(R.layout.recyclerview_item_community);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Community.ContentBean item) {
        // getComment must not be null, since every field in this row is read from it.
        if (item.getComment().getNickName() != null) {
            if (MobileUtils.isChinaPhoneLegal(item.getComment().getNickName())) {
                // Keeps the first 3 and last 4 characters, so 13800001111 shows as 138****1111.
                helper.setText(R.id.tv_name, (item.getComment().getNickName().substring(0, 3) + "****" + item.getComment().getNickName().substring(item.getComment().getNickName().length() - 4, item.getComment().getNickName().length())));
            } else {
                helper.setText(R.id.tv_name, item.getComment().getNickName());
            }
        }

        // Registers the star view so that its taps go to the adapter's item child click listener.
        helper.addOnClickListener(R.id.tv_star);
        helper.setText(R.id.tv_time, item.getComment().getCreateTime())
                .setText(R.id.tv_content, item.getComment().getContent())
                .setText(R.id.tv_star, item.getComment().getLikeCount())
                .setText(R.id.tv_comment, item.getCommentCount());
        GlideUtils.loadHeader(context, "http://file.chargehost.example/" + item.getComment().getHeadImage(), (CircleImageView) helper.getView(R.id.circleImageview));
        // Both branches set the icon, so a recycled row never keeps the previous post's star
        // state.
        if (item.isLikeOrNot()) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.iv_community_star);
            // setCompoundDrawables draws a drawable only within the bounds it already has. Without
            // this line the icon would have empty bounds and would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_star)).setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.iv_community_unstar);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) helper.getView(R.id.tv_star)).setCompoundDrawables(drawable, null, null, null);
        }

    }
}
