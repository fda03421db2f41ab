/*
 * Base class for list adapters that keep their rows in one ArrayList and act as their own item
 * listeners. Subclasses supply getView and open. Data enters through the addHolders overloads, and
 * getCount and getItem read the same list. One of the initializedSetters overloads attaches the
 * adapter to a Gallery, GridView or ListView. Item clicks pass through an 800 ms repeat filter
 * before reaching open, and long clicks record the position in selection.
 */
package com.lorrinor.carpiles.adapter;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;

import com.lorrinor.carpiles.utils.PLog;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBaseAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    static final String TAG = "AbsBaseAdapter";
    public static final int WHICH_DEFAULT = 0;
    protected LayoutInflater mInflater;
    protected FragmentActivity mActivity;
    protected int resid;
    /**
     * Free tag passed by subclasses, WHICH_DEFAULT when none is given. This class only stores it.
     */
    protected int which;
    /**
     * Position of the last long-pressed row, set in showPopMenu for subclasses to read.
     */
    protected int selection = 0;
    /** 用于存放每一项的数据 */
    protected final ArrayList<T> mDataHolders = new ArrayList<>();

    public AbsBaseAdapter(FragmentActivity context, int resource) {
        this(context, resource, WHICH_DEFAULT);
    }

    public AbsBaseAdapter(FragmentActivity context, int resource, int which) {
        resid = resource;
        this.which = which;
        mActivity = context;
        mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * Row and time of the last click that reached open, used by onItemClick to drop quick repeats.
     */
    public int lastClickPosition;
    public long lastClickTime;

    public void addHolders(List<T> holders) {
        addHolders(holders, false);
    }

    public void addHolders(T holder, int index) {
        mDataHolders.add(index, holder);
    }

    /**
     * 向相应的位置 添加数据
     *
     * @param holders
     * @param index
     */
    public void addHolders(List<T> holders, int index) {

        // The index must name an existing element, from 0 to size minus one. With 3 rows, index 3
        // throws, so this overload always inserts before an existing row and never appends.
        if (index < 0 || index > mDataHolders.size() - 1) {
            throw new RuntimeException("index 不符合规则");
        }

        this.mDataHolders.addAll(index, holders);
    }

    /**
     * @param holders 集合数据
     * @param clean true 清空原来集合的元素 false 不清空
     */
    public void addHolders(List<T> holders, boolean clean) {
        // A null list returns at once, so clean is not applied and the old rows stay.
        if (holders == null) {
            return;
        }
        if (clean) {
            mDataHolders.clear();
        }
        mDataHolders.addAll(holders);
        PLog.v(TAG, "The size of holders is " + mDataHolders.size());
    }

    public void clear() {
        if (mDataHolders != null) {
            mDataHolders.clear();
        }
    }

    @Override
    public int getCount() {
        return mDataHolders.size();
    }

    @Override
    public T getItem(int position) {
        // An empty list gives null for any position. Otherwise the position must be in range, or
        // ArrayList throws.
        return mDataHolders.size() > 0 ? mDataHolders.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 是否存在数据
     *
     * @return true 表示存在 false表示不存在
     */
    public boolean hasDatas() {
        return !(mDataHolders == null || mDataHolders.size() <= 0);
    }

    public void initializedSetters(Gallery gallery) {
        gallery.setAdapter(this);
        gallery.setOnItemClickListener(this);
        gallery.setOnItemLongClickListener(this);
    }

    public void initializedSetters(GridView view) {
        // The GridView gets only the click listener, so long presses there never reach
        // showPopMenu.
        view.setAdapter(this);
        view.setOnItemClickListener(this);
    }

    public void initializedSetters(ListView view) {
        view.setAdapter(this);
        view.setOnItemClickListener(this);
        view.setOnItemLongClickListener(this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int which_item,
                            long id) {
        // 同一项在 800ms 内重复点击时忽略
        if (this.lastClickPosition == which_item
                && SystemClock.elapsedRealtime() - this.lastClickTime < 800L) {
            return;
        }
        this.lastClickPosition = which_item;
        this.lastClickTime = SystemClock.elapsedRealtime();
        open(which_item);
    }

    /**
     * 打开相应的选项
     *
     * @param which 选项号
     */
    public abstract void open(int which);

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int which_item, long id) {
        showPopMenu(which_item);
        // Returning true marks the long press as handled, so no item click follows it.
        return true;
    }

    public T removeHolder(int index) {
        return mDataHolders.remove(index);
    }

    protected void showPopMenu(int position) {
        selection = position;
    }

    public void update() {

    }
}
