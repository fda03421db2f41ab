/*
 * Runs the sign-in screen. A login click checks the phone and password fields, posts them to the
 * login endpoint, stores the returned token, and then fetches the user profile with that token
 * before closing the screen. One progress dialog spans both requests: it is dismissed in the
 * profile success handler and in each request's onError. The agreement checkbox, read at click
 * time, decides whether the phone and password are saved, and onCreate restores those values and
 * the checkbox state on the next visit.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.ResponseBean;
import com.lorrinor.carpiles.beans.UserInfo;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：登录界面
 */
public class LoginActivity extends AbsActivity {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_foget_pwd)
    TextView tv_foget_pwd;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.cb_is_agree_protocal)
    CheckBox cbIsAgreeProtocal;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.wx_login)
    TextView wxLogin;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_zhengce)
    TextView tvZhengce;

    /**
     * Opens password recovery, passing the heading text through the "title" extra.
     */
    @OnClick(R.id.tv_foget_pwd)
    void forgetpwd() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        intent.putExtra("title", "忘记密码");
        startActivity(intent);
    }

    @OnClick(R.id.wx_login)
    public void wxLogin() {
    }

    @OnClick(R.id.login)
    public void login() {
        // The phone only has to be non-empty, but the password must have at least 6 characters
        // after trimming. For example, "  abc12 " trims to 5 characters and is rejected.
        String phone = et_phone.getText().toString();
        String password = et_password.getText().toString();
        // The checkbox is read once here, so the callback uses its state at click time even if it
        // is toggled while the request runs.
        boolean agreeProtocal = cbIsAgreeProtocal.isChecked();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.makeText(this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password) || password.trim().length() < 6) {
            ToastUtil.makeText(this, "密码长度不够");
            return;
        }
        // The dialog stays up until getUserInfo succeeds or either request's onError runs.
        showProgressDialog();

        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_phone.getText().toString().trim());
        params.put("password", et_password.getText().toString().trim());
        // tag(this) keys the request to this activity, which is the key OkGo uses to cancel
        // requests by tag. The fields are read again and trimmed, so the values sent can differ
        // from the untrimmed ones validated above.
        OkGo.<ResponseBean>post("https://electric-server.example/api/auth/user/login").tag(this).params(params).execute(new JsonCallback<ResponseBean>(LoginActivity.this) {
            @Override
            protected void onHandleSuccess(ResponseBean o) {
                ToastUtil.makeText(LoginActivity.this, "登录成功");
                // The token must be saved before getUserInfo, because that method reads it back
                // from preferences rather than receiving it.
                PreferenceUtils.getInstance().saveToken(o.getValue());
                if (agreeProtocal) {//勾选按钮
                    PreferenceUtils.getInstance().saveMobile(et_phone.getText().toString().trim());
                    PreferenceUtils.getInstance().savePwd(et_password.getText().toString().trim());
                }
                // The checkbox state is saved after every successful login, whether or not
                // credentials were saved, and onCreate restores it.
                PreferenceUtils.getInstance().isCheck(agreeProtocal);
                getUserInfo();
            }

            @Override
            public void onError(Response<ResponseBean> response) {
                // The success path does not dismiss the dialog, because the profile request still
                // follows; only this failure path ends it here.
                super.onError(response);
                dismissProgressDialog();
            }
        });
    }

    /**
     * If the stored token is empty, the request is sent without a "token" header. On success the
     * profile is cached and the activity finishes, which returns to the previous screen.
     */
    private void getUserInfo() {
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders httpHeaders = new HttpHeaders();
        if (!TextUtils.isEmpty(token)) {
            httpHeaders.put("token", token);
        }

        OkGo.<UserInfo>get("http://electric-server.example/api/user/userInfo")
                .tag(this)
                .headers(httpHeaders)
                .execute(new JsonCallback<UserInfo>(LoginActivity.this) {
                    @Override
                    protected void onHandleSuccess(UserInfo userInfo) {
                        dismissProgressDialog();
                        PreferenceUtils.getInstance().saveUserInfo(userInfo);
                        finish();
                    }

                    @Override
                    public void onError(Response<UserInfo> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    private IWXAPI api;

    /**
     * ButterKnife.bind must follow setContentView so the annotated views exist before the saved
     * values are written into them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        setThreeText("注册");
        setTitle("登录");
        //mobile
        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().getMobile()) && !TextUtils.isEmpty(PreferenceUtils.getInstance().getPwd())) {
            et_phone.setText(PreferenceUtils.getInstance().getMobile());
            et_password.setText(PreferenceUtils.getInstance().getPwd());
        }
        if (PreferenceUtils.getInstance().isCheck()) {
            cbIsAgreeProtocal.setChecked(true);
        } else {
            cbIsAgreeProtocal.setChecked(false);
        }
    }

    @Override
    public void onThreeTextClick(View v) {
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    @OnClick({R.id.tv_xieyi, R.id.tv_zhengce})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        switch (view.getId()) {
            case R.id.tv_xieyi:
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.tv_zhengce:
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
        }
    }
}
