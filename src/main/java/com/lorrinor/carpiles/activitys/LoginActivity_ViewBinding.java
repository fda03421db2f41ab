/*
 * Connects LoginActivity's annotated view fields and click methods to the views under a root. The
 * constructor looks up every id with ButterKnife's required-view helpers, which throw if a view is
 * missing or has the wrong type. It keeps each clickable view in a private field so that unbind
 * can detach its listener. unbind clears all of this and works once per instance.
 */
package com.lorrinor.carpiles.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrinor.carpiles.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private LoginActivity target;

  /**
   * These five fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View tvFogetPwdView;

  private View loginView;

  private View wxLoginView;

  private View tvXieyiView;

  private View tvZhengceView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view: it is looked up, cast into the target field,
    // stored, and then given a listener.
    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The description names both the field and the method, and appears in the exception if the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.tv_foget_pwd, "field 'tv_foget_pwd' and method 'forgetpwd'");
    target.tv_foget_pwd = Utils.castView(view, R.id.tv_foget_pwd, "field 'tv_foget_pwd'", TextView.class);
    tvFogetPwdView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetpwd();
      }
    });
    target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    target.cbIsAgreeProtocal = Utils.findRequiredViewAsType(source, R.id.cb_is_agree_protocal, "field 'cbIsAgreeProtocal'", CheckBox.class);
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    loginView = view;
    // Pressing this view calls login(), which validates the input and sends the login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'wxLogin' and method 'wxLogin'");
    target.wxLogin = Utils.castView(view, R.id.wx_login, "field 'wxLogin'", TextView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, whose id onViewClicked uses to choose the page type.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhengce, "field 'tvZhengce' and method 'onViewClicked'");
    target.tvZhengce = Utils.castView(view, R.id.tv_zhengce, "field 'tvZhengce'", TextView.class);
    tvZhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same routing as tv_xieyi; only the view's id differs.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so views are not reachable through it after unbinding.
    target.et_phone = null;
    target.viewLine = null;
    target.et_password = null;
    target.tv_foget_pwd = null;
    target.rlPwd = null;
    target.viewLine2 = null;
    target.rlTag = null;
    target.cbIsAgreeProtocal = null;
    target.llCheck = null;
    target.login = null;
    target.wxLogin = null;
    target.tvXieyi = null;
    target.tvZhengce = null;

    // Removes each listener, since the anonymous listeners hold the activity through target.
    tvFogetPwdView.setOnClickListener(null);
    tvFogetPwdView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    tvXieyiView.setOnClickListener(null);
    tvXieyiView = null;
    tvZhengceView.setOnClickListener(null);
    tvZhengceView = null;
  }
}
