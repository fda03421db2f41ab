/*
 * Binds news items into a BaseQuickAdapter list. Each row loads its image through GlideUtils and
 * fills in the title, subtitle, source, read count, creation time and item name.
 */
package com.lorrinor.carpiles.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.News;
import com.lorrinor.carpiles.utils.GlideUtils;

public class NewsAdapter extends BaseQuickAdapter<News.ContentBean, BaseViewHolder> {

    private Context context;
    /**
     * Set once at construction, this value decides which of the item-name and source labels every
     * row shows.
     */
    private int type;

    public NewsAdapter(Context context, int type) {
        super(R.layout.recyclerview_item_news);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, News.ContentBean item) {
        // The item's image path is appended to a fixed base address before loading.
        GlideUtils.load(context, "http://file.example/" + item.getImage(), (ImageView) helper.getView(R.id.iv_news));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getSubTitle());
        helper.setText(R.id.tv_from, item.getSource());
        helper.setText(R.id.tv_num, item.getReadCount() + "阅读");
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_item, item.getItemName());
        // setGone shows a view when passed true and hides it when passed false. So type 1 hides
        // the item name and shows the source, and any other type does the reverse.
        if (type == 1) {
            helper.setGone(R.id.tv_item, false);
            helper.setGone(R.id.tv_from, true);
        } else {
            helper.setGone(R.id.tv_item, true);
            helper.setGone(R.id.tv_from, false);
        }
    }
}
