/*
 * Binds the eleven views of BillingActivity's settlement layout, including the image, labels and
 * tag container, and releases them in unbind. The constructor looks up each id under the given
 * root with Utils.findRequiredViewAsType, so a missing view or one of the wrong class throws at
 * bind time. unbind checks and clears its stored target before nulling the fields. This means the
 * bindings can be cleared only once per instance.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class BillingActivity_ViewBinding implements Unbinder {
  private BillingActivity target;

  @UiThread
  public BillingActivity_ViewBinding(BillingActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillingActivity_ViewBinding(BillingActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, so they must not be private in BillingActivity.
    target.hoodImage = Utils.findRequiredViewAsType(source, R.id.hood_image, "field 'hoodImage'", ImageView.class);
    target.tvMycharingCard = Utils.findRequiredViewAsType(source, R.id.tv_mycharing_card, "field 'tvMycharingCard'", TextView.class);
    target.tvCharingPileType = Utils.findRequiredViewAsType(source, R.id.tv_charing_pile_type, "field 'tvCharingPileType'", TextView.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    target.tvCharging = Utils.findRequiredViewAsType(source, R.id.tv_charging, "field 'tvCharging'", TextView.class);
    target.tvOutpower = Utils.findRequiredViewAsType(source, R.id.tv_outpower, "field 'tvOutpower'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvChargingTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_charging_total_time, "field 'tvChargingTotalTime'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillingActivity target = this.target;
    // Throws on a repeated unbind rather than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hoodImage = null;
    target.tvMycharingCard = null;
    target.tvCharingPileType = null;
    target.rlTag = null;
    target.tvCharging = null;
    target.tvOutpower = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvChargingTotalTime = null;
    target.tvTag = null;
    target.tvCost = null;
  }
}
