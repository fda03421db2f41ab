/*
 * Connects ChargingScannerActivity's bound fields and its onViewClicked handler to the views in
 * its layout. The constructor looks up each required view by id and casts it into the matching
 * field. For the four clickable views it also attaches a DebouncingOnClickListener that forwards
 * to onViewClicked, and keeps the view so unbind can detach it. unbind nulls all eight fields and
 * removes the listeners; it works only once.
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

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lorrinor.carpiles.R;

public class ChargingScannerActivity_ViewBinding implements Unbinder {
  private ChargingScannerActivity target;

  private View mMyChargingView;
  private View mIvBackView;
  private View mInputPileidView;
  private View mLlFlashView;

  @UiThread
  public ChargingScannerActivity_ViewBinding(ChargingScannerActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingScannerActivity_ViewBinding(final ChargingScannerActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method, so a missing view fails with a message
    // that points to them.
    view = Utils.findRequiredView(source, R.id.my_charging, "field 'myCharging' and method 'onViewClicked'");
    target.myCharging = Utils.castView(view, R.id.my_charging, "field 'myCharging'", TextView.class);
    mMyChargingView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_pileid, "field 'inputPileid' and method 'onViewClicked'");
    target.inputPileid = Utils.castView(view, R.id.input_pileid, "field 'inputPileid'", TextView.class);
    mInputPileidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views only need lookup and cast, with no listener and no kept reference.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
    target.ivFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_flash, "field 'llFlash' and method 'onViewClicked'");
    target.llFlash = Utils.castView(view, R.id.ll_flash, "field 'llFlash'", LinearLayout.class);
    mLlFlashView = view;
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
    ChargingScannerActivity target = this.target;
    // A second unbind finds the target already cleared and throws, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCharging = null;
    target.ivBack = null;
    target.inputPileid = null;
    target.rlTop = null;
    target.barcodeView = null;
    target.ivFlash = null;
    target.tvLight = null;
    target.llFlash = null;

    // Removing the listeners stops the cleared views from calling back into the activity after
    // unbinding.
    mMyChargingView.setOnClickListener(null);
    mMyChargingView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mInputPileidView.setOnClickListener(null);
    mInputPileidView = null;
    mLlFlashView.setOnClickListener(null);
    mLlFlashView = null;
  }
}
