/*
 * Waits for the server to report that charging has started for the order passed in the intent,
 * while spinning an image. onResume starts a handler chain: each tick posts mRunnable, schedules
 * the next tick 2000 ms later and increments times. The runnable asks the server for the start
 * result and, once times reaches 30, stops the chain and shows a dialog that closes the screen. A
 * "success" result opens OnChargingActivity with the same order serial and gun id. A "fail" result
 * stops the ticks and shows an error dialog. onStop cancels pending ticks, the queued runnable and
 * the animation.
 */
package com.lorrinor.carpiles.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.ResponseBean;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.LogUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import java.lang.ref.WeakReference;

public class LinkedPileActivity extends AbsActivity {
    /**
     * The what-code of the handler message that drives one polling tick.
     */
    public static final int WATINT_CODE = 1;

    @BindView(R.id.iv_scan)
    ImageView ivScan;
    Animation operatingAnim;

    private MyHandler myHandler;
    private String orderSerial;
    private String gunId;
    /**
     * Counts ticks since the activity was created. onResume does not reset it, so ticks from
     * before a stop still count toward the limit of 30.
     */
    private int times = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linked_pile);
        ButterKnife.bind(this);
        setTitle("等待开始充电");

        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(interpolator);
        // With the back button hidden and onBackPressed empty, the screen is left only through the
        // dialogs or the success result.
        hideBackButton();
        myHandler = new MyHandler(this);
        orderSerial = getIntent().getStringExtra("orderSerial");
        gunId = getIntent().getStringExtra("gunId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A chain still running from before a pause without a stop is replaced, not doubled.
        myHandler.removeMessages(WATINT_CODE);
        myHandler.sendEmptyMessage(WATINT_CODE);
        if (operatingAnim != null) {
            ivScan.startAnimation(operatingAnim);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        myHandler.removeMessages(WATINT_CODE);
        // Removes an mRunnable that was already posted but has not run yet, so no request goes out
        // after the stop.
        myHandler.removeCallbacks(mRunnable);
        if (operatingAnim != null) {
            operatingAnim.cancel();
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The request is sent on every run, including the run that reaches the limit.
            getStartState();
            LogUtils.e("一分钟停止-----------" + times);

            // Each tick increments times right after posting the runnable, so the runnable sees
            // the new value. The 30th tick comes 29 × 2000 ms = 58 s after resume, and at that
            // point polling stops.
            if (times >= 30) {
                myHandler.removeMessages(WATINT_CODE);
                myHandler.removeCallbacks(mRunnable);
                if (operatingAnim != null) {
                    operatingAnim.cancel();
                }
                AlertDialog alertDialog = new AlertDialog.Builder(LinkedPileActivity.this)
                        .setTitle("连接失败")
                        .setMessage("充电无法连接，请稍后再试")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .create();
                alertDialog.show();
            }
        }
    };

    /**
     * Holds the activity weakly and ignores messages once it has been collected. It posts to and
     * reschedules through the same handler stored in myHandler.
     */
    private class MyHandler extends Handler {
        private final WeakReference<LinkedPileActivity> mActivity;

        public MyHandler(LinkedPileActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LinkedPileActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case WATINT_CODE:
                    // The posted runnable runs after this message returns, and the next tick is
                    // queued 2000 ms later. The chain keeps going until its message is removed.
                    myHandler.post(mRunnable);
                    //每2秒执行一次runnable.
                    this.sendEmptyMessageDelayed(WATINT_CODE, 2000);
                    times++;
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        //隐藏了返回键，所以不需要任何实现
    }

    /**
     * Asks for the start result of orderSerial, sending the stored token as a header. The result
     * string chooses among three outcomes.
     */
    void getStartState() {
        OkGo.<ResponseBean>get("http://charging-server.example/api/charge/start/result")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params("orderSerial", orderSerial)
                .execute(new JsonCallback<ResponseBean>(LinkedPileActivity.this) {
                    @Override
                    protected void onHandleSuccess(ResponseBean responseBean) {
                        if (responseBean.getValue().equals("success")) {
                            Intent intent = new Intent(LinkedPileActivity.this,OnChargingActivity.class);
                            intent.putExtra("orderSerial", orderSerial);
                            intent.putExtra("gunId", gunId);
                            startActivity(intent);
                            finish();
                        } else if (responseBean.getValue().equals("fail")) {
                            // Only the tick chain is stopped here. The animation keeps spinning
                            // behind the dialog.
                            myHandler.removeMessages(WATINT_CODE);
                            AlertDialog alertDialog = new AlertDialog.Builder(LinkedPileActivity.this)
                                    .setTitle("连接异常")
                                    .setMessage("充电桩启动失败，启动失败")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    })
                                    .setCancelable(false)
                                    .create();
                            alertDialog.show();
                        } else {
                            // Any other value changes nothing, and the next tick asks again.
                            LogUtils.e("充电桩返回的充电启动结果handing");
                        }
                    }
                });
    }
}
