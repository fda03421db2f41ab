/*
 * Takes the hint and listener through its constructor and wires them into the inflated layout in
 * onCreateView. The click on the send view is the only place the listener is called.
 */
package com.lorrinor.carpiles.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.utils.ToastUtil;

/**
 * Input for a comment: send hands the trimmed text to the listener and closes; empty text is
 * refused.
 */
public class CommentDialog extends DialogFragment {

    public interface SendListener {
        void sendComment(String content);
    }

    private String hint;
    private SendListener sendListener;

    /**
     * The listener is called without a null check, so it must be non-null before send is tapped.
     */
    public CommentDialog(String hint, SendListener sendListener) {
        this.hint = hint;
        this.sendListener = sendListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        final EditText etComment = (EditText) view.findViewById(R.id.et_comment);
        etComment.setHint(hint);
        view.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only whitespace counts as empty, so the toast
                // shows and nothing is sent.
                String content = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.makeText(getActivity(), "请输入评论内容");
                    return;
                }
                sendListener.sendComment(content);
                // Dismissed only after the listener returns, so the listener runs while the dialog
                // is still attached.
                dismiss();
            }
        });
        return view;
    }
}
