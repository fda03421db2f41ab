/*
 * Wires PrepareChargringActivity's @BindView fields and its start-button click to views looked up
 * in a source view, and clears all of them again in unbind. The required-view lookups work by
 * resource id and cast each match to the declared field type.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.view.PagerSlidingTabStrip2;

public class PrepareChargringActivity_ViewBinding implements Unbinder {
  private PrepareChargringActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View viewStartCharging;

  @UiThread
  public PrepareChargringActivity_ViewBinding(PrepareChargringActivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepareChargringActivity_ViewBinding(final PrepareChargringActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup needs the view with that id to exist in the source; the quoted field
    // name labels any lookup failure.
    target.tvCharingPileIdcard = Utils.findRequiredViewAsType(source, R.id.tv_charing_pile_idcard, "field 'tvCharingPileIdcard'", TextView.class);
    target.tvCharingPileType = Utils.findRequiredViewAsType(source, R.id.tv_charing_pile_type, "field 'tvCharingPileType'", TextView.class);
    target.tvCharingPileState = Utils.findRequiredViewAsType(source, R.id.tv_charing_pile_state, "field 'tvCharingPileState'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip2.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_charging, "field 'tvStartCharging' and method 'tv_start_charging'");
    target.tvStartCharging = Utils.castView(view, R.id.tv_start_charging, "field 'tvStartCharging'", TextView.class);
    viewStartCharging = view;
    // The debouncing listener forwards a single click to the activity's tv_start_charging,
    // guarding against rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_start_charging();
      }
    });
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvPriceCurrent = Utils.findRequiredViewAsType(source, R.id.tv_price_current, "field 'tvPriceCurrent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llPriceCurrent = Utils.findRequiredViewAsType(source, R.id.ll_price_current, "field 'llPriceCurrent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepareChargringActivity target = this.target;
    // A second unbind is rejected because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCharingPileIdcard = null;
    target.tvCharingPileType = null;
    target.tvCharingPileState = null;
    target.llTag = null;
    target.tabs = null;
    target.viewpager = null;
    target.tvTag = null;
    target.tvPrice = null;
    target.tvYuan = null;
    target.tvStartCharging = null;
    target.tvServiceType = null;
    target.tvPriceCurrent = null;
    target.tvTime = null;
    target.llPriceCurrent = null;

    // Detaching the listener stops the view from calling into the activity after unbinding.
    viewStartCharging.setOnClickListener(null);
    viewStartCharging = null;
  }
}
