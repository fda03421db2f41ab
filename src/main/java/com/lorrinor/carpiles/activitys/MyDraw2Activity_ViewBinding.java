/*
 * Wires MyDraw2Activity's view fields to views found by id under a root view, and sends clicks on
 * the confirm button and the two payment rows to the activity's onViewClicked. The constructor
 * must run after the activity's layout is in place, because every lookup is required and fails if
 * the id is missing or the view has the wrong type. The three clickable views are also kept here,
 * so unbind can detach their listeners after the activity's fields have been nulled. unbind may
 * run only once per binding.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class MyDraw2Activity_ViewBinding implements Unbinder {
  private MyDraw2Activity target;

  /**
   * These references are the only way unbind can still reach the clickable views, because unbind
   * nulls the activity's own fields first.
   */
  private View btnSureClickable;
  private View rlAlipyClickable;
  private View rlWxClickable;

  @UiThread
  public MyDraw2Activity_ViewBinding(MyDraw2Activity target) {
    // Using the window's decor view as the root lets the lookups cover the whole activity layout,
    // so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDraw2Activity_ViewBinding(final MyDraw2Activity target, View source) {
    this.target = target;

    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", CardView.class);
    View view;
    // One lookup serves both the typed field and the click listener, and the description names
    // both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureClickable = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivTag0 = Utils.findRequiredViewAsType(source, R.id.iv_tag0, "field 'ivTag0'", ImageView.class);
    target.ivAlipy = Utils.findRequiredViewAsType(source, R.id.iv_alipy, "field 'ivAlipy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipy, "field 'rlAlipy' and method 'onViewClicked'");
    target.rlAlipy = Utils.castView(view, R.id.rl_alipy, "field 'rlAlipy'", RelativeLayout.class);
    rlAlipyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.ivTag1 = Utils.findRequiredViewAsType(source, R.id.iv_tag1, "field 'ivTag1'", ImageView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    rlWxClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDraw2Activity target = this.target;
    // Clearing target before anything else makes a second unbind throw here, rather than touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.card1 = null;
    target.btnSure = null;
    target.recyclerview = null;
    target.ivTag0 = null;
    target.ivAlipy = null;
    target.rlAlipy = null;
    target.viewLine = null;
    target.ivTag1 = null;
    target.ivWechat = null;
    target.rlWx = null;
    target.card2 = null;

    // The listeners are cleared last, through the retained references, so the views no longer
    // point back at the activity through the anonymous listeners.
    btnSureClickable.setOnClickListener(null);
    btnSureClickable = null;
    rlAlipyClickable.setOnClickListener(null);
    rlAlipyClickable = null;
    rlWxClickable.setOnClickListener(null);
    rlWxClickable = null;
  }
}
