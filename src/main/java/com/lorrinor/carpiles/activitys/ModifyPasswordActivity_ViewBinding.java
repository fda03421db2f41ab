/*
 * Connects ModifyPasswordActivity's fields to views in its window and sends taps on the confirm
 * view to its sure() method. The constructor looks up each view by id, and an absent view or wrong
 * type stops binding with an error. The clickable view is also kept here, so unbind() can remove
 * its listener after nulling the activity's fields. unbind() may run only once.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(), and a null value marks the bindings as already
   * cleared.
   */
  private ModifyPasswordActivity target;

  /**
   * Kept apart from the activity's tvSure field, because that field is nulled in unbind() before
   * the listener is removed from this reference.
   */
  private View tvSureView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.tvGetInvalidateCode = Utils.findRequiredViewAsType(source, R.id.tv_get_invalidate_code, "field 'tvGetInvalidateCode'", TextView.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    // The same view serves as both a field and a click target, so it is fetched once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'sure'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling sure().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etOldPassword = null;
    target.tvGetInvalidateCode = null;
    target.etNewPassword = null;
    target.tvSure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
