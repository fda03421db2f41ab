/*
 * Lets a signed-in user change their password. ButterKnife fills the view fields from the layout,
 * and a tap on the confirm view calls sure(), which runs modifyPassword(). That method checks both
 * passwords locally, shows a progress dialog, and posts phone, old and new password with the
 * stored token. On success the stored user info is cleared, the login screen is opened and this
 * screen closes. On error only the dialog is dismissed, so the user can try again.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.ResponseBean;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.IntentUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */

public class ModifyPasswordActivity extends AbsActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.tv_get_invalidate_code)
    TextView tvGetInvalidateCode;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding must come after setContentView, because the binder looks each view up in the
        // window's views, and a required lookup fails if the layout has not been set yet.
        ButterKnife.bind(this);
        setTitle("修改密码");
    }


    @OnClick(R.id.tv_sure)
    void sure() {
        modifyPassword();
    }

    /**
     * The new password is checked before the old one, so when both are too short only the
     * new-password message is shown.
     */
    void modifyPassword() {
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        // Length is counted after trimming, so "  abc12 " counts as 5 characters and is rejected,
        // while "abc123" passes.
        if (TextUtils.isEmpty(newPassword) || newPassword.trim().length() < 6) {
            ToastUtil.makeText(this, "新密码长度不够");
            return;
        }
        if (TextUtils.isEmpty(oldPassword) || oldPassword.trim().length() < 6) {
            ToastUtil.makeText(this, "密码不正确");
            return;
        }
        // The dialog stays up until the error callback dismisses it or the activity finishes on
        // success.
        showProgressDialog();
        Map<String, String> param = new HashMap<>();
        param.put("mobile", etPhone.getText().toString().trim());
        // The fields are read again and trimmed here, so the request never carries leading or
        // trailing spaces.
        param.put("password", etOldPassword.getText().toString().trim());
        param.put("newPassword", etNewPassword.getText().toString().trim());
        // The request is tagged with this activity, and the token header comes from the stored
        // preferences.
        OkGo.<ResponseBean>post("https://charging-api.example/api/user/changePwd").tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params(param)
                .execute(new JsonCallback<ResponseBean>(this) {
                    @Override
                    protected void onHandleSuccess(ResponseBean responseBean) {
                        ToastUtil.makeText(ModifyPasswordActivity.this, "修改成功,请重新登录");
                        // Stored user info is cleared before going to login, so the old session is
                        // not reused after the password change.
                        PreferenceUtils.getInstance().clearUserInfo();
                        IntentUtils.toLogin(ModifyPasswordActivity.this);
                        ModifyPasswordActivity.this.finish();
                    }

                    @Override
                    public void onError(Response<ResponseBean> response) {
                        // The super call runs first, so JsonCallback's own error handling still
                        // happens before the dialog is hidden.
                        super.onError(response);
                        ModifyPasswordActivity.this.dismissProgressDialog();
                    }
                });
    }

}
