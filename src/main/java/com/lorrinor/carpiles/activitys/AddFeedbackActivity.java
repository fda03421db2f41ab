/*
 * Sends a feedback message. The text is posted as the form field "content" (not as JSON) to
 * USERFEED_BACK_INFO, with the saved token in the header. On success the screen shows a toast and
 * finishes. ButterKnife fills etMessage, so binding must follow setContentView.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.base.Constant;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

/**
 * 添加反馈: posts the typed question; MyFeedbackActivity lists it on return.
 */
public class AddFeedbackActivity extends AbsActivity {

    /**
     * Null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.et_message)
    EditText etMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_feedback);
        // Must come after setContentView, because binding looks up et_message in the layout that
        // call inflated.
        ButterKnife.bind(this);
        setTitle("问题反馈");
        setThreeText("提交");
    }

    @Override
    public void onThreeTextClick(View view) {
        super.onThreeTextClick(view);
        String content = etMessage.getText().toString().trim();
        // The check runs on the trimmed text, so whitespace-only feedback never reaches the
        // server.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.makeText(this, "请输入反馈内容");
            return;
        }
        // The response is taken as a plain String, and only success is used.
        OkGo.<String>post(Constant.BASE_URL + Constant.USERFEED_BACK_INFO)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params("content", content)
                .tag(this)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        ToastUtil.makeText(AddFeedbackActivity.this, "提交成功");
                        finish();
                    }
                });
    }
}
