/*
 * Connects OnChargingActivity's annotated view fields and its end-button click to the inflated
 * layout, and undoes this on unbind. The constructor looks up each view by id and assigns it to
 * the activity. unbind sets those fields to null, detaches the listener, and may run only once.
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
import com.lorrinor.carpiles.circleprogress.DonutProgress;

public class OnChargingActivity_ViewBinding implements Unbinder {
  private OnChargingActivity target;

  /**
   * Held so unbind can remove the click listener from the same view.
   */
  private View endChargingView;

  @UiThread
  public OnChargingActivity_ViewBinding(OnChargingActivity target) {
    // With no source given, views are searched under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnChargingActivity_ViewBinding(final OnChargingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here, and the quoted field
    // name goes into the error message.
    target.tvCharginged = Utils.findRequiredViewAsType(source, R.id.tv_charginged, "field 'tvCharginged'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.ivCharging2 = Utils.findRequiredViewAsType(source, R.id.iv_charging2, "field 'ivCharging2'", ImageView.class);
    target.rlCharging = Utils.findRequiredViewAsType(source, R.id.rl_charging, "field 'rlCharging'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.end_charging, "field 'endCharging' and method 'endCharging'");
    target.endCharging = Utils.castView(view, R.id.end_charging, "field 'endCharging'", TextView.class);
    endChargingView = view;
    // The debouncing listener drops clicks that follow another click in quick succession, so a
    // fast double tap sends one end request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endCharging();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnChargingActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCharginged = null;
    target.tvTime = null;
    target.tvCost = null;
    target.donutProgress = null;
    target.ivCharging2 = null;
    target.rlCharging = null;
    target.endCharging = null;

    endChargingView.setOnClickListener(null);
    endChargingView = null;
  }
}
