package com.lorrinor.carpiles.view;

import android.content.Context;

/**
 * 描述:授权弹框
 */

public class AuthorDialogUtil {
    /**
     * 弹窗
     */
    private AuthorDialog authorDialog;

    /**
     * 未创建时显示弹窗，正在显示时关闭并释放
     */
    public void createAuthorDialog(Context context) {
        // Works as a toggle: a call with no dialog showing (none yet, or one already closed) shows a
        // new dialog, and a later call while it is showing dismisses it.
        if (authorDialog == null || !authorDialog.isShowing()) {
            authorDialog = new AuthorDialog(context);
            authorDialog.show();
        } else if (authorDialog != null && authorDialog.isShowing()) {
            authorDialog.dismiss();
            authorDialog = null;
        }
    }
}
