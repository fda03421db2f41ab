/*
 * Resets a forgotten password in two steps. getCode checks the phone length, asks the server for a
 * code, stores the returned id in codeId and locks the button for a 60-second countdown. submit
 * checks the phone, code and password, then posts them together with codeId; the progress dialog
 * opens before the request and closes on both success and error. codeId is sent as it stands, so
 * it is the empty string when no code was requested on this screen.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.base.Constant;
import com.lorrinor.carpiles.beans.ResponseBean;
import com.lorrinor.carpiles.beans.VerifyCodeBean;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.ToastUtil;

/**
 * 找回密码: a code sent to the phone sets a new password.
 */
public class FindPasswordActivity extends AbsActivity {
    EditText et_phone;
    EditText et_validate_code;
    EditText et_password;
    TextView tv_get_invalidate_code;
    /**
     * Holds the id from the most recent successful code request; each new request replaces it.
     */
    private String codeId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_layout);
        // The title comes from the launching intent's "title" extra.
        setTitle(getIntent().getStringExtra("title"));
        et_phone = findViewById(R.id.et_phone);
        et_validate_code = findViewById(R.id.et_validate_code);
        et_password = findViewById(R.id.et_password);
        tv_get_invalidate_code = findViewById(R.id.tv_get_invalidate_code);
        tv_get_invalidate_code.setOnClickListener(v -> getCode());
        findViewById(R.id.tv_sure).setOnClickListener(v -> submit());
    }

    private void getCode() {
        String phone = et_phone.getText().toString().trim();
        // Only the length is checked, so any 11 characters pass, digits or not.
        if (phone.length() != 11) {
            ToastUtil.makeText(this, "手机号码格式不正确");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("phoneNumber", phone);
        params.put("verificationType", 2);
        OkGo.<VerifyCodeBean>post(Constant.BASE_URL + Constant.VERIFY_CODE)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<VerifyCodeBean>(this) {
                    @Override
                    protected void onHandleSuccess(VerifyCodeBean bean) {
                        codeId = bean.getValue();
                        // The button is locked only once the server has answered, not when the
                        // request is sent.
                        tv_get_invalidate_code.setClickable(false);
                        tv_get_invalidate_code.setBackgroundResource(R.drawable.get_validate_code_uneable);
                        // The countdown runs 60 000 ms in steps of 1 000 ms.
                        new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long left) {
                                // Rounds up to whole seconds, because ticks arrive just under each
                                // mark. For example, left = 59 990 gives (59990 + 999) / 1000 =
                                // 60, shown as "60s", where plain division would show 59.
                                tv_get_invalidate_code.setText((left + 999) / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown ends the button is clickable again and its
                                // original look and text are restored.
                                tv_get_invalidate_code.setClickable(true);
                                tv_get_invalidate_code.setBackgroundResource(R.drawable.get_validate_code);
                                tv_get_invalidate_code.setText("获取验证码");
                            }
                        }.start();
                    }
                });
    }

    private void submit() {
        String phone = et_phone.getText().toString().trim();
        String code = et_validate_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (phone.length() != 11) {
            ToastUtil.makeText(this, "手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.makeText(this, "请输入验证码");
            return;
        }
        // The trimmed length must be at least 6: "12345" is rejected and "123456" passes.
        if (password.length() < 6) {
            ToastUtil.makeText(this, "密码长度不够");
            return;
        }
        showProgressDialog();
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        params.put("password", password);
        params.put("verifyCode", code);
        params.put("verifyId", codeId);
        OkGo.<ResponseBean>post(Constant.BASE_URL + Constant.FIND_PWD)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ResponseBean>(this) {
                    @Override
                    protected void onHandleSuccess(ResponseBean bean) {
                        dismissProgressDialog();
                        ToastUtil.makeText(FindPasswordActivity.this, "密码已重置,请登录");
                        finish();
                    }

                    @Override
                    public void onError(Response<ResponseBean> response) {
                        // super runs first so JsonCallback's own error handling still happens
                        // before the dialog is closed.
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }
}
