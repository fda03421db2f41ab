/*
 * Binds a SearchHoodActivity to its layout by finding the list, the empty-state views and the
 * scanner icon by id and storing them on the activity's fields. The scanner icon also gets a
 * debouncing click listener that calls onClick on the activity. unbind clears those fields and the
 * listener, and it fails if it is called a second time.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.xlistview.XListView;

public class SearchHoodActivity_ViewBinding implements Unbinder {
  private SearchHoodActivity target;

  private View ivScannerView;

  @UiThread
  public SearchHoodActivity_ViewBinding(SearchHoodActivity target) {
    // Searches the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHoodActivity_ViewBinding(final SearchHoodActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // Looked up as a plain View so that the same reference can be both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_scanner, "field 'ivScanner' and method 'onClick'");
    target.ivScanner = Utils.castView(view, R.id.iv_scanner, "field 'ivScanner'", ImageView.class);
    ivScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHoodActivity target = this.target;
    // Setting target to null on the first call makes a repeated unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.ivScanner = null;

    // Removing the listener drops its captured reference to the activity.
    ivScannerView.setOnClickListener(null);
    ivScannerView = null;
  }
}
