/*
 * Binds a RegisterActivity to its layout by finding each required view by id under a root view,
 * casting it to the field's type and storing it on the activity. Three of those views also get a
 * debouncing click listener that calls an activity method: the code button calls
 * tv_get_invalidate_code, the protocol text calls tv_user_protocal and the register text calls
 * register. unbind reverses the binding: it clears the fields and removes those listeners, and it
 * may run only once per binding object.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view that received it.
   */
  private View tvGetInvalidateCodeView;

  private View tvUserProtocalView;

  private View tvRegisterView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException, naming the field in its message,
    // when the id is missing or the view is of another type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.rl_tag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EditText.class);
    // A view that also has a click method is looked up once as a plain View, so the same reference
    // is cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_invalidate_code, "field 'tv_get_invalidate_code' and method 'tv_get_invalidate_code'");
    target.tv_get_invalidate_code = Utils.castView(view, R.id.tv_get_invalidate_code, "field 'tv_get_invalidate_code'", TextView.class);
    tvGetInvalidateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_get_invalidate_code();
      }
    });
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.cb_is_agree_protocal = Utils.findRequiredViewAsType(source, R.id.cb_is_agree_protocal, "field 'cb_is_agree_protocal'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_protocal, "field 'tv_user_protocal' and method 'tv_user_protocal'");
    target.tv_user_protocal = Utils.castView(view, R.id.tv_user_protocal, "field 'tv_user_protocal'", TextView.class);
    tvUserProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_user_protocal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'register'");
    target.tv_register = Utils.castView(view, R.id.tv_register, "field 'tv_register'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.rl_tag = null;
    target.viewLine = null;
    target.et_validate_code = null;
    target.tv_get_invalidate_code = null;
    target.viewLine1 = null;
    target.et_password = null;
    target.cb_is_agree_protocal = null;
    target.tv_user_protocal = null;
    target.tv_register = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // holding on to it after unbind.
    tvGetInvalidateCodeView.setOnClickListener(null);
    tvGetInvalidateCodeView = null;
    tvUserProtocalView.setOnClickListener(null);
    tvUserProtocalView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
