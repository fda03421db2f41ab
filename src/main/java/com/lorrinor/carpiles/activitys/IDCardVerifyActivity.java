/*
 * Collects a name and an ID card number, checks them locally and sends them in a PUT request
 * carrying the stored token. On success, the cached UserInfo gets the trimmed values, is saved,
 * and the screen closes. On error, only the progress dialog is dismissed, so the user can edit the
 * fields and submit again.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrinor.carpiles.base.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.UserInfo;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class IDCardVerifyActivity extends AbsActivity {

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_cardNum)
    EditText etCardNum;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.cardView)
    CardView cardView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_card_verify);
        ButterKnife.bind(this);
        setTitle("实名认证");
        // A 500 ms delay lets layout finish before the view scrolls to the bottom and the name
        // field takes focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                etName.setFocusable(true);
                etName.requestFocus();
            }

        }, 500);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Checks run in order: card empty, name empty, then trimmed card length. A 17-character
        // number passes the first two and fails the third. Only the length is checked, not the
        // characters.
        if (TextUtils.isEmpty(etCardNum.getText().toString())) {
            ToastUtil.makeText(this, "请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtil.makeText(this, "请输入姓名");
            return;
        }
        if (etCardNum.getText().toString().trim().length() != 18) {
            ToastUtil.makeText(this, "请输入正确身份证号");
            return;
        }
        // The dialog shown here is closed in both the success and the error callback.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("cardId", etCardNum.getText().toString().trim());
        params.put("name", etName.getText().toString().trim());
        HttpHeaders headers = new HttpHeaders();
        // Token read from preferences and sent as a header with the request.
        headers.put("token", PreferenceUtils.getInstance().getToken());
        OkGo.<String>put("https://charging-server.example/api/" + Constant.IDENTIFY)
                .tag(this)
                .headers(headers)
                .params(params)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        IDCardVerifyActivity.this.dismissProgressDialog();
                        ToastUtil.makeText(IDCardVerifyActivity.this, "认证成功");
                        // Name and number are read again from the inputs at callback time, so
                        // edits made while the request ran are what gets saved.
                        UserInfo userInfo = PreferenceUtils.getInstance().getUserInfo();
                        userInfo.setName(etName.getText().toString().trim());
                        userInfo.setIdcard(etCardNum.getText().toString().trim());
                        PreferenceUtils.getInstance().saveUserInfo(userInfo);
                        IDCardVerifyActivity.this.finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        IDCardVerifyActivity.this.dismissProgressDialog();
                    }
                });
    }


}
