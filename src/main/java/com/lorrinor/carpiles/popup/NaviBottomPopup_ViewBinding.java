/*
 * Links a NaviBottomPopup's three view fields to views found by id and sends each view's clicks to
 * its onViewClicked. The constructor finds each required view, casts it to the field's type and
 * keeps the view so that unbind can later clear its click listener. unbind may run only once: it
 * nulls target and throws on a second call.
 */
package com.lorrinor.carpiles.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class NaviBottomPopup_ViewBinding implements Unbinder {
  private NaviBottomPopup target;

  private View tvReplyView;
  private View tvDeleteView;
  private View btnCancelView;

  @UiThread
  public NaviBottomPopup_ViewBinding(NaviBottomPopup target) {
    // Uses the popup itself as the view tree in which the ids are looked up.
    this(target, target);
  }

  @UiThread
  public NaviBottomPopup_ViewBinding(final NaviBottomPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'onViewClicked'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    tvReplyView = view;
    // DebouncingOnClickListener filters rapid repeated taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviBottomPopup target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReply = null;
    target.tvDelete = null;
    target.btnCancel = null;

    // Removing the listeners drops the views' references back to the popup through the click
    // callbacks.
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
