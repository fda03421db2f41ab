/*
 * Publishes a new community post. Tapping the header's right-hand text runs onThreeTextClick,
 * which trims and checks the text, wraps it in an AddComment with only the content set, and POSTs
 * it as JSON with the saved token. On success the screen shows a toast and closes; errors are left
 * to JsonCallback.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.base.Constant;
import com.lorrinor.carpiles.beans.AddComment;
import com.lorrinor.carpiles.beans.UpdateUser;
import com.lorrinor.carpiles.callback.Convert;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

/**
 * 发帖: the text is posted as a new community post (a comment with no parent).
 */
public class AddCommunityActivity extends AbsActivity {

    private EditText etMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_community);
        etMessage = (EditText) findViewById(R.id.et_message);
        setTitle("发帖");
        setThreeText("发布");
    }

    @Override
    public void onThreeTextClick(View view) {
        super.onThreeTextClick(view);
        String content = etMessage.getText().toString().trim();
        // Text made only of whitespace is empty after trim, so it is rejected with a toast and no
        // request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.makeText(this, "请输入内容");
            return;
        }
        // parentId and type keep their int default of 0, which is what marks this body as a new
        // post rather than a reply.
        AddComment addComment = new AddComment();
        addComment.setContent(content);
        // The request is tagged with this activity so OkGo can cancel it by that tag. Only the
        // fact that the call succeeded is used; the parsed UpdateUser is ignored.
        OkGo.<UpdateUser>post(Constant.BASE_URL + Constant.COMMENT)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .upJson(Convert.toJson(addComment))
                .tag(this)
                .execute(new JsonCallback<UpdateUser>(this) {
                    @Override
                    protected void onHandleSuccess(UpdateUser user) {
                        ToastUtil.makeText(AddCommunityActivity.this, "发布成功");
                        finish();
                    }
                });
    }
}
