/*
 * Binds the fourteen list, filter header, arrow icon and scanner views of AllHoodListActivity from
 * a root view, and nulls them all again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType. A missing or wrongly typed view therefore fails while binding
 * rather than later, with the field name in the message. The target reference is kept so unbind
 * can reach the same fields, and it is cleared first so a repeated unbind is detected.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.xlistview.XListView;

public class AllHoodListActivity_ViewBinding implements Unbinder {
  private AllHoodListActivity target;

  @UiThread
  public AllHoodListActivity_ViewBinding(AllHoodListActivity target) {
    // Defaults the search root to the window decor view so the whole content layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllHoodListActivity_ViewBinding(AllHoodListActivity target, View source) {
    this.target = target;

    // Each field name string is passed only to build the error message if the id is missing or has
    // another type.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
    target.llStation = Utils.findRequiredViewAsType(source, R.id.ll_station, "field 'llStation'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivDistance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'ivDistance'", ImageView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.ivStation = Utils.findRequiredViewAsType(source, R.id.iv_station, "field 'ivStation'", ImageView.class);
    target.ivScanner = Utils.findRequiredViewAsType(source, R.id.iv_scanner, "field 'ivScanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllHoodListActivity target = this.target;
    // Clearing target before the fields makes a second call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.tvDistance = null;
    target.llDistance = null;
    target.tvAll = null;
    target.llAll = null;
    target.tvStation = null;
    target.llStation = null;
    target.llTop = null;
    target.ivDistance = null;
    target.ivAll = null;
    target.ivStation = null;
    target.ivScanner = null;
  }
}
