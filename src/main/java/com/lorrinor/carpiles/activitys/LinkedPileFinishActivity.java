/*
 * Waits for the server to report that the order's charge state has reached 6, polling every 2000
 * ms while the screen is visible and spinning an image. It uses the same handler chain as the
 * start-waiting screen: each tick posts mRunnable, queues the next tick and increments times. The
 * runnable sends one state request, and at 30 ticks it stops polling and shows a failure dialog.
 * When state 6 arrives, the running OnChargingActivity instance is finished if there is one, and
 * BillingActivity opens with the order serial. A request error stops polling and shows the same
 * failure dialog.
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
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.ChargingStateVo;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.LogUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import java.lang.ref.WeakReference;

public class LinkedPileFinishActivity extends AbsActivity {
    public static final int WATINT_CODE = 1;

    @BindView(R.id.iv_scan)
    ImageView ivScan;
    Animation operatingAnim;

    private MyHandler myHandler;
    private String orderSerial;
    private String gunId;
    /**
     * Counts ticks since creation and is not reset in onResume. The limit check needs times >= 30,
     * which comes about 58 s after the first tick.
     */
    private int times = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the start-waiting layout, so the same iv_scan id is bound.
        setContentView(R.layout.linked_pile);
        ButterKnife.bind(this);
        setTitle("等待结束充电");

        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(interpolator);
        hideBackButton();
        myHandler = new MyHandler(this);
        orderSerial = getIntent().getStringExtra("orderSerial");
        // gunId is read from the intent but is not passed on to BillingActivity.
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
        // Drops an mRunnable that was queued but not yet run, so no state request follows the
        // stop.
        myHandler.removeCallbacks(mRunnable);
        if (operatingAnim != null) {
            operatingAnim.cancel();
        }
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Despite the name, this sends the charge-state request. It still goes out on the tick
            // that hits the limit.
            getStartState();
            LogUtils.e("一分钟停止-----------" + times);

            if (times >= 30) {
                myHandler.removeMessages(WATINT_CODE);
                myHandler.removeCallbacks(mRunnable);
                if (operatingAnim != null) {
                    operatingAnim.cancel();
                }
                // The dialog cannot be cancelled, so its button is the only way out, and that
                // button finishes the activity.
                new AlertDialog.Builder(LinkedPileFinishActivity.this)
                        .setTitle("连接异常")
                        .setMessage("充电结束失败")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }
    };

    private class MyHandler extends Handler {
        private final WeakReference<LinkedPileFinishActivity> mActivity;

        public MyHandler(LinkedPileFinishActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LinkedPileFinishActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case WATINT_CODE:
                    // The runnable runs after this message returns, by which time times has
                    // already been incremented for this tick.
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

    }

    /**
     * Queries the charge state for orderSerial with the stored token header.
     */
    void getStartState() {
        OkGo.<ChargingStateVo>get("http://charging-server.example/api/charge/state")
                .tag(this)
                .headers("token",PreferenceUtils.getInstance().getToken())
                .params("orderSerial", orderSerial)
                .execute(new JsonCallback<ChargingStateVo>(this) {
                    @Override
                    protected void onHandleSuccess(ChargingStateVo responseBean) {
                        // Any state other than 6 leaves the chain running, so the next tick asks
                        // again.
                        if (responseBean.getChargeOrderState() == 6) {
                            // The static instance is null when no charging screen is alive.
                            // Finishing it keeps the charging screen from reappearing after
                            // billing.
                            if (OnChargingActivity.instance != null){
                                OnChargingActivity.instance.finish();
                            }
                            Intent intent = new Intent(LinkedPileFinishActivity.this, BillingActivity.class);
                            intent.putExtra("orderSerial", orderSerial);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<ChargingStateVo> response) {
                        super.onError(response);
                        // A failed request stops further ticks. The animation is not cancelled
                        // here.
                        myHandler.removeMessages(WATINT_CODE);
                        showErroDialog();
                    }
                });
    }

    /**
     * Shows the same non-cancellable failure dialog as the timeout path; its button closes this
     * activity.
     */
    private void showErroDialog() {
        new AlertDialog.Builder(LinkedPileFinishActivity.this)
                .setTitle("连接异常")
                .setMessage("充电结束失败")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }
}
