/*
 * Connects the recharge screen's layout to its activity: each named view is looked up from a root
 * view and stored in a field of the target activity, and the lookup throws if a view is absent or
 * has the wrong type. Clicks on the three views rl_alipy, rl_wx and tv_sure all go to the
 * activity's single onViewClicked method, which tells them apart by view. The binding must be
 * built on the UI thread after the content view is set, and unbind may run only once. After that,
 * the fields and listeners are cleared.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class MyRechargeActivity_ViewBinding implements Unbinder {
  /**
   * The target doubles as the "still bound" flag: unbind nulls it, and a second unbind sees null
   * and throws.
   */
  private MyRechargeActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View alipyView;

  private View wxView;

  private View sureView;

  @UiThread
  public MyRechargeActivity_ViewBinding(MyRechargeActivity target) {
    // Searches from the window's decor view, so every view of the activity's layout is reachable,
    // provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRechargeActivity_ViewBinding(final MyRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", CardView.class);
    target.ivTag0 = Utils.findRequiredViewAsType(source, R.id.iv_tag0, "field 'ivTag0'", ImageView.class);
    target.ivAlipy = Utils.findRequiredViewAsType(source, R.id.iv_alipy, "field 'ivAlipy'", ImageView.class);
    // Found as a plain View first because the same object is both cast into the field and given
    // the click listener; the description string only feeds the error message if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.rl_alipy, "field 'rlAlipy' and method 'onViewClicked'");
    target.rlAlipy = Utils.castView(view, R.id.rl_alipy, "field 'rlAlipy'", RelativeLayout.class);
    alipyView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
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
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'btnSure' and method 'onViewClicked'");
    // Fails at runtime if the view with id tv_sure in the layout is not a Button.
    target.btnSure = Utils.castView(view, R.id.tv_sure, "field 'btnSure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.card1 = null;
    target.ivTag0 = null;
    target.ivAlipy = null;
    target.rlAlipy = null;
    target.viewLine = null;
    target.ivTag1 = null;
    target.ivWechat = null;
    target.rlWx = null;
    target.btnSure = null;

    // Detaching the listeners drops their references to the activity.
    alipyView.setOnClickListener(null);
    alipyView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
