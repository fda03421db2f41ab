/*
 * Binds the views of PrepareChargingByMoneyFragment and implements ButterKnife's Unbinder. The
 * constructor looks up each view by id in source and stores it, cast to the expected type, in the
 * fragment's field; unbind clears those fields, and it can run only once.
 */
package com.lorrinor.carpiles.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class PrepareChargingByMoneyFragment_ViewBinding implements Unbinder {
  private PrepareChargingByMoneyFragment target;

  @UiThread
  public PrepareChargingByMoneyFragment_ViewBinding(PrepareChargingByMoneyFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field given here in the message.
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.degreeCost = Utils.findRequiredViewAsType(source, R.id.degree_cost, "field 'degreeCost'", TextView.class);
    target.tvServiceCost = Utils.findRequiredViewAsType(source, R.id.tv_service_cost, "field 'tvServiceCost'", TextView.class);
    target.tvStopCost = Utils.findRequiredViewAsType(source, R.id.tv_stop_cost, "field 'tvStopCost'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepareChargingByMoneyFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the view tree, so a fragment that outlives its
    // view does not keep it.
    target.tvText1 = null;
    target.tvText2 = null;
    target.tvText3 = null;
    target.editText = null;
    target.degreeCost = null;
    target.tvServiceCost = null;
    target.tvStopCost = null;
    target.tvDescription = null;
  }
}
