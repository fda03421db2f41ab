/*
 * Binds a SplashActivity to its layout by finding the ad image, the countdown text, the skip
 * button and the two ad containers by id and storing them on the activity's fields. The ad image
 * and the skip button both get a debouncing click listener. Each listener calls the same
 * onClick(View) and passes in the clicked view, and the activity tells the two apart by view id.
 * unbind clears the fields and both listeners, and it fails if it is called a second time.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivAdView;

  private View startSkipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so that one reference serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClick'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view so that the shared onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.startSkipCountDown = Utils.findRequiredViewAsType(source, R.id.start_skip_count_down, "field 'startSkipCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_skip, "field 'startSkip' and method 'onClick'");
    target.startSkip = Utils.castView(view, R.id.start_skip, "field 'startSkip'", FrameLayout.class);
    startSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'llAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.startSkipCountDown = null;
    target.startSkip = null;
    target.rlAd = null;
    target.llAd = null;

    // The listeners capture the activity, so they are removed together with the field references.
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    startSkipView.setOnClickListener(null);
    startSkipView = null;
  }
}
