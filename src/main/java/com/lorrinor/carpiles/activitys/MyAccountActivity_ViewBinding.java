/*
 * Connects MyAccountActivity's balance views and its two row views to the layout, and sends taps
 * on either row to onViewClicked. Every view is looked up by id in the given root, and binding
 * fails with an error if one is absent or of the wrong type. The two clickable rows are also kept
 * in this class, so unbind() can remove their listeners after it nulls the activity's fields.
 * unbind() may run only once.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), and that null is how a repeated unbind() is detected.
   */
  private MyAccountActivity target;

  /**
   * Row references are held here because the activity's rlDraw and rlRecharge fields are nulled
   * before their listeners are removed.
   */
  private View rlDrawView;

  private View rlRechargeView;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Searches the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tvFreezeMoney'", TextView.class);
    target.ivRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
    // The recharge row is both a field and a click target, so it is fetched as a View, cast for
    // the field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_recharge, "field 'rlRecharge' and method 'onViewClicked'");
    target.rlRecharge = Utils.castView(view, R.id.rl_recharge, "field 'rlRecharge'", RelativeLayout.class);
    rlRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, because onViewClicked tells the two rows apart only
        // by its id.
        target.onViewClicked(p0);
      }
    });
    target.ivDraw = Utils.findRequiredViewAsType(source, R.id.iv_draw, "field 'ivDraw'", ImageView.class);
    // The withdraw row follows the same steps as the recharge row, and both listeners call the
    // same handler.
    view = Utils.findRequiredView(source, R.id.rl_draw, "field 'rlDraw' and method 'onViewClicked'");
    target.rlDraw = Utils.castView(view, R.id.rl_draw, "field 'rlDraw'", RelativeLayout.class);
    rlDrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyAnother = Utils.findRequiredViewAsType(source, R.id.tv_money_another, "field 'tvMoneyAnother'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAccountActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvFreezeMoney = null;
    target.ivRecharge = null;
    target.rlRecharge = null;
    target.ivDraw = null;
    target.rlDraw = null;
    target.tvMoneyAnother = null;

    // Listeners are cleared through the saved references, since the activity's row fields were
    // already nulled above.
    rlDrawView.setOnClickListener(null);
    rlDrawView = null;
    rlRechargeView.setOnClickListener(null);
    rlRechargeView = null;
  }
}
