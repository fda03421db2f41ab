/*
 * Binds MyCharingActivity's card list and its add-card view to the layout, and sends taps on the
 * add-card view to addCard(). Each view is looked up by id in the given root, and binding fails
 * with an error if one is absent or of the wrong type. unbind() nulls the activity's fields and
 * then removes the listener through its own saved reference. It may run only once.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.xlistview.XListView;

public class MyCharingActivity_ViewBinding implements Unbinder {
  private MyCharingActivity target;

  /**
   * Kept here because the activity's addCharingidcard field is nulled before its listener is
   * removed.
   */
  private View addCharingidcardView;

  @UiThread
  public MyCharingActivity_ViewBinding(MyCharingActivity target) {
    // Searches the window's decor view, so setContentView must have been called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCharingActivity_ViewBinding(final MyCharingActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    // The view is fetched once as a plain View, then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.add_charingidcard, "field 'addCharingidcard' and method 'addCard'");
    target.addCharingidcard = Utils.castView(view, R.id.add_charingidcard, "field 'addCharingidcard'", TextView.class);
    addCharingidcardView = view;
    // Debounced, so rapid repeat taps do not run addCard() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCharingActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.addCharingidcard = null;

    addCharingidcardView.setOnClickListener(null);
    addCharingidcardView = null;
  }
}
