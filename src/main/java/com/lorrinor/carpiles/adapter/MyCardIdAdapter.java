/*
 * Lists card entries, each row showing a card id and its description. It also remembers which row
 * was last tapped, and callers read that through getLastOnClickPosition.
 */
package com.lorrinor.carpiles.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.MyCardID;
import com.lorrinor.carpiles.utils.PLog;

public class MyCardIdAdapter extends AbsBaseAdapter<MyCardID> {

    /**
     * Starts at 0 and changes only when open receives a position that is in range after the shift.
     */
    private int lastOnClickPosition;


    public MyCardIdAdapter(FragmentActivity activity, int itemViewId) {
        super(activity, itemViewId);
    }

    public int getLastOnClickPosition() {
        return lastOnClickPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.cardid_item_layout, null);
            holder.cardId = convertView.findViewById(R.id.cardId);
            holder.desc = convertView.findViewById(R.id.desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.update(getItem(position));

        return convertView;
    }

    @Override
    public void open(int position) {
        // Positions above zero drop by one, as in the station list, so a tap at 2 records 1. An
        // out-of-range result returns before the field is written.
        if (position > 0) {
            position -= 1;
        }
        PLog.e("position:" + position);
        if (position >= getCount()) return;

        lastOnClickPosition = position;
    }


    class ViewHolder {
        TextView cardId;
        TextView desc;

        void update(MyCardID info) {
            cardId.setText(info.cardId);
            desc.setText(info.desc);
        }
    }
}
