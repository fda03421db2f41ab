/*
 * Binds the fragment's four views: the constructor finds each one by id in the inflated layout and
 * stores it in the fragment's field, and unbind sets those fields back to null.
 */
package com.lorrinor.carpiles.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.lorrinor.carpiles.R;

public class IncomeRechargeListFragment_ViewBinding implements Unbinder {
  private IncomeRechargeListFragment target;

  @UiThread
  public IncomeRechargeListFragment_ViewBinding(IncomeRechargeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.mClassicsHeader = Utils.findRequiredViewAsType(source, R.id.mClassicsHeader, "field 'mClassicsHeader'", ClassicsHeader.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeRechargeListFragment target = this.target;
    // A second unbind is refused; target is cleared on the first call, so every later call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassicsHeader = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.llEmpty = null;
  }
}
