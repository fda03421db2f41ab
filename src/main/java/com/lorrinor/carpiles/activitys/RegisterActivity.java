/*
 * Registers a new account with a phone number, SMS verification code and password, then loads and
 * stores the user's profile. Requesting a code stores the returned verification id and starts a
 * 60-second countdown on the code button, driven by delayed Handler messages. Registration sends
 * that id with the form; on success it saves the returned token, then calls getUserInfo, which
 * reads the token back and closes the screen once the profile is saved.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.ResponseBean;
import com.lorrinor.carpiles.beans.UserInfo;
import com.lorrinor.carpiles.beans.VerifyCodeBean;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.LogUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

public class RegisterActivity extends AbsActivity {
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_validate_code)
    EditText et_validate_code;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_get_invalidate_code)
    TextView tv_get_invalidate_code;
    @BindView(R.id.cb_is_agree_protocal)
    CheckBox cb_is_agree_protocal;
    @BindView(R.id.tv_user_protocal)
    TextView tv_user_protocal;
    @BindView(R.id.tv_register)
    TextView tv_register;

    @OnClick(R.id.tv_user_protocal)
    void tv_user_protocal(){
        // Opens the web page screen with type 1 for the user agreement link.
        Intent intent = new Intent(this,WebActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
    }

    @OnClick(R.id.tv_register)
    void register() {
        // Checks run in order (phone, code, password, agreement) and the first failure shows a
        // toast and stops.
        boolean agree = cb_is_agree_protocal.isChecked();
        String etCode = et_validate_code.getText().toString();
        String etPassword = et_password.getText().toString();
        String etPhone = et_phone.getText().toString();
        // The phone must be exactly 11 characters after trimming, for example " 13800000000 "
        // passes and a 10-digit entry fails.
        if (TextUtils.isEmpty(etPhone) || etPhone.trim().length() != 11) {
            ToastUtil.makeText(this, "手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(etCode)) {
            ToastUtil.makeText(this, "请输入验证码");
            return;
        }
        // The password needs at least 6 characters after trimming; the trimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(etPassword) || etPassword.trim().length() < 6) {
            ToastUtil.makeText(this, "密码长度不够");
            return;
        }
        if (!agree) {
            ToastUtil.makeText(this, "请阅读并同意用户协议");
            return;
        }
        // The dialog stays up through both the register and user-info requests; each error path
        // dismisses it.
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("mobile", et_phone.getText().toString().trim());
        params.put("password", et_password.getText().toString().trim());
        params.put("verifyCode", et_validate_code.getText().toString().trim());
        // codeId is the id returned by the last code request; it keeps its initial value if no
        // code was requested.
        params.put("verifyId", codeId);
        OkGo.<ResponseBean>post("https://charge-api.example/api/auth/register")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ResponseBean>(this) {
                    @Override
                    protected void onHandleSuccess(ResponseBean bean) {
                        ToastUtil.makeText(RegisterActivity.this, "注册成功");
                        // The token must be saved before getUserInfo, because that method reads it
                        // from preferences for its header.
                        PreferenceUtils.getInstance().saveToken(bean.getValue());
                        getUserInfo();
                    }

                    @Override
                    public void onError(Response<ResponseBean> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Second step of registration: fetches the profile with the stored token, saves it and
     * finishes the activity.
     */
    private void getUserInfo() {
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        OkGo.<UserInfo>get("http://charge-api.example/api/user/userInfo")
                .tag(this)
                .headers(headers)
                .execute(new JsonCallback<UserInfo>(this) {
                    @Override
                    protected void onHandleSuccess(UserInfo bean) {
                        dismissProgressDialog();
                        PreferenceUtils.getInstance().saveUserInfo(bean);
                        finish();
                    }

                    @Override
                    public void onError(Response<UserInfo> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    @OnClick(R.id.tv_get_invalidate_code)
    void tv_get_invalidate_code() {
        String etPhone = et_phone.getText().toString();
        // Uses the same 11-character phone rule as register before any request is sent.
        if (TextUtils.isEmpty(etPhone) || etPhone.trim().length() != 11) {
            ToastUtil.makeText(this, "手机号码格式不正确");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phoneNumber", et_phone.getText().toString().trim());
        // Sends the phone with verificationType 1 to request the code.
        params.put("verificationType", 1);
        OkGo.<VerifyCodeBean>post("http://charge-api.example/api/user/message")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<VerifyCodeBean>(this) {
                    @Override
                    protected void onHandleSuccess(VerifyCodeBean bean) {
                        // The returned value is kept as the verification id that register later
                        // sends.
                        codeId = bean.getValue();
                        LogUtils.e(codeId);
                        // The button stays disabled for the whole countdown so no second code can
                        // be requested.
                        tv_get_invalidate_code.setClickable(false);
                        tv_get_invalidate_code.setBackgroundResource(R.drawable.get_validate_code_uneable);
                        Message message = new Message();
                        message.what = MSG_TIME;
                        // The countdown starts at 60, so the label shows "60s" down to "1s" before
                        // resetting.
                        message.arg1 = 60;
                        mHandler.sendMessage(message);
                    }
                });

    }

    private String codeId = "";
    public static final int MSG_TIME = 1;
    /**
     * Each MSG_TIME message carries the remaining seconds in arg1 and, while above zero, schedules
     * the next one a second later with arg1 minus one.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIME) {
                int count = msg.arg1;
                if (count > 0) {
                    tv_get_invalidate_code.setText((count) + "s");
                    Message message = new Message();
                    message.what = msg.what;
                    message.arg1 = count - 1;
                    sendMessageDelayed(message, 1000);
                } else {
                    // At zero the button is re-enabled and its original background and text are
                    // restored.
                    tv_get_invalidate_code.setClickable(true);


                    tv_get_invalidate_code.setBackgroundResource(R.drawable.get_validate_code);
                    tv_get_invalidate_code.setText("获取验证码");
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_account_layout);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown messages are dropped so no callback touches the views after the
        // activity is destroyed.
        mHandler.removeMessages(MSG_TIME);
    }

}
