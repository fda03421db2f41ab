/*
 * Connects HoodDetailActivity to its views. The constructor finds each required view by id, casts
 * it and stores it in the matching activity field. It also attaches a click listener to iv_scanner
 * that calls the activity's onClick. unbind reverses all of this by clearing every field and the
 * listener, and it can succeed only once per instance.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yang.flowlayoutlibrary.FlowLayout;
import com.lorrinor.carpiles.R;

public class HoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private HoodDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View ivScannerView;

  @UiThread
  public HoodDetailActivity_ViewBinding(HoodDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set;
    // HoodDetailActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HoodDetailActivity_ViewBinding(final HoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has a different type. The
    // quoted description appears in that error message.
    target.hood_image = Utils.findRequiredViewAsType(source, R.id.hood_image, "field 'hood_image'", ImageView.class);
    target.hood_name = Utils.findRequiredViewAsType(source, R.id.hood_name, "field 'hood_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.electric_cost = Utils.findRequiredViewAsType(source, R.id.electric_cost, "field 'electric_cost'", TextView.class);
    target.service_cost = Utils.findRequiredViewAsType(source, R.id.service_cost, "field 'service_cost'", TextView.class);
    target.stop_cost = Utils.findRequiredViewAsType(source, R.id.stop_cost, "field 'stop_cost'", TextView.class);
    target.charging_state = Utils.findRequiredViewAsType(source, R.id.charging_state, "field 'charging_state'", TextView.class);
    target.chargingState2 = Utils.findRequiredViewAsType(source, R.id.charging_state2, "field 'chargingState2'", TextView.class);
    target.open_time = Utils.findRequiredViewAsType(source, R.id.open_time, "field 'open_time'", TextView.class);
    target.electric_type = Utils.findRequiredViewAsType(source, R.id.electric_type, "field 'electric_type'", TextView.class);
    target.electric_power = Utils.findRequiredViewAsType(source, R.id.electric_power, "field 'electric_power'", TextView.class);
    target.electric_current = Utils.findRequiredViewAsType(source, R.id.electric_current, "field 'electric_current'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.rlHoodImg = Utils.findRequiredViewAsType(source, R.id.rl_hood_img, "field 'rlHoodImg'", RelativeLayout.class);
    target.llFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llFee'", LinearLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvCanUse = Utils.findRequiredViewAsType(source, R.id.tv_canUse, "field 'tvCanUse'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    // The scanner icon gets no field, only a listener; DebouncingOnClickListener ignores a click
    // that arrives too soon after one already being handled.
    view = Utils.findRequiredView(source, R.id.iv_scanner, "method 'onClick'");
    ivScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards to the activity's OnClick method, which starts the scanner screen.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HoodDetailActivity target = this.target;
    // A second unbind throws here instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even a failure later in this method leaves the binding
    // marked as cleared.
    this.target = null;

    target.hood_image = null;
    target.hood_name = null;
    target.tv_address = null;
    target.tv_distance = null;
    target.electric_cost = null;
    target.service_cost = null;
    target.stop_cost = null;
    target.charging_state = null;
    target.chargingState2 = null;
    target.open_time = null;
    target.electric_type = null;
    target.electric_power = null;
    target.electric_current = null;
    target.tvServiceType = null;
    target.rlHoodImg = null;
    target.llFee = null;
    target.flowlayout = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.llPrice = null;
    target.tvCanUse = null;
    target.ivScan = null;
    target.llScan = null;

    // Removing the listener drops its captured reference to the activity, so the view no longer
    // keeps it reachable.
    ivScannerView.setOnClickListener(null);
    ivScannerView = null;
  }
}
