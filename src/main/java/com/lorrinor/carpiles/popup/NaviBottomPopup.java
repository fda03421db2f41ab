/*
 * Bottom popup offering two navigation choices and a cancel button. ButterKnife binds the three
 * views when the popup is created. Each tap dismisses the popup. For the two choice rows, the tap
 * is then forwarded to the listener given to setOnSendClickListener, so that listener must be set
 * before the user picks a choice.
 */
package com.lorrinor.carpiles.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BottomPopupView;
import com.lorrinor.carpiles.R;

/**
 * 底部导航选择框
 */

public class NaviBottomPopup extends BottomPopupView {
    public NaviBottomPopup(@NonNull Context context) {
        super(context);
    }

    @BindView(R.id.tv_reply)
    TextView tvReply;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private OnSendClickListener listener;

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding fills the three view fields and routes taps on them to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_reply, R.id.tv_delete, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // The popup is dismissed before the callback runs, so the listener acts once dismissal has
        // started; cancel only dismisses.
        switch (view.getId()) {
            case R.id.tv_reply:
                dismiss();
                listener.onBaiduClick();
                break;
            case R.id.tv_delete:
                dismiss();
                listener.onGDClick();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    //自定义回调接口
    public interface OnSendClickListener {
        void onBaiduClick();

        void onGDClick();
    }

    //自定义的回调函数设置方法
    public void setOnSendClickListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popu_bottom_navi;
    }

}
