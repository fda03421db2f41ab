/*
 * Binds CommunityDetailActivity's annotated fields to their views and routes clicks on the
 * add-comment bar and the message-count area to onViewClicked. unbind clears the fields and both
 * listeners, and may run only once per binding.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;

  private View tlAddMessageView;

  private View rlMessageNumView;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // The single-argument form searches the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.ivWrite = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'ivWrite'", ImageView.class);
    // The shared local holds each clickable view so it can be cast into its field, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tl_add_message, "field 'tlAddMessage' and method 'onViewClicked'");
    target.tlAddMessage = Utils.castView(view, R.id.tl_add_message, "field 'tlAddMessage'", RelativeLayout.class);
    tlAddMessageView = view;
    // DebouncingOnClickListener drops a click that follows right after one it has just handled, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivMessageNum = Utils.findRequiredViewAsType(source, R.id.iv_message_num, "field 'ivMessageNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message_num, "field 'rlMessageNum' and method 'onViewClicked'");
    target.rlMessageNum = Utils.castView(view, R.id.rl_message_num, "field 'rlMessageNum'", RelativeLayout.class);
    rlMessageNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ivWrite = null;
    target.tlAddMessage = null;
    target.ivMessageNum = null;
    target.rlMessageNum = null;

    tlAddMessageView.setOnClickListener(null);
    tlAddMessageView = null;
    rlMessageNumView.setOnClickListener(null);
    rlMessageNumView = null;
  }
}
