/*
 * Shows the live state of one charging order and moves on when it ends. onResume starts a handler
 * loop that runs getChargeState at once and then again every few seconds, and onStop cancels it.
 * Each poll fetches the order state with the saved token and orderSerial and fills the energy,
 * cost and time labels. It then shows either an animated SOC ring or a drawable, chosen by pile
 * type, and opens BillingActivity and finishes once the order state is 6. The end button posts an
 * end request for gunId and opens LinkedPileFinishActivity on success.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.ChargingStateVo;
import com.lorrinor.carpiles.beans.ResponseBean;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.circleprogress.DonutProgress;
import com.lorrinor.carpiles.nineoldandroids.animation.ValueAnimator;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.vo.PileRealInfoVo;

public class OnChargingActivity extends AbsActivity {

    @BindView(R.id.end_charging)
    TextView endCharging;

    /**
     * gunId and orderSerial come from the launching intent's extras in onCreate; orderSerial is
     * sent on every poll and passed to the next screen, while gunId only builds the end-charging
     * URL.
     */
    private String gunId;
    private String orderSerial;
    PileRealInfoVo pileInfo;
    /**
     * The polling handler's message code; it only has to match across sendEmptyMessage,
     * sendEmptyMessageDelayed and removeMessages.
     */
    public final static int CHARGING_CODE = 1;

    @BindView(R.id.tv_charginged)
    TextView tvCharginged;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.donut_progress)
    DonutProgress donutProgress;
    @BindView(R.id.iv_charging2)
    ImageView ivCharging2;
    @BindView(R.id.rl_charging)
    RelativeLayout rlCharging;

    /**
     * Last created instance, static so other code can reach the live screen; onDestroy clears it
     * only if it still points at this one.
     */
    public static OnChargingActivity instance;


    /**
     * Wraps getChargeState so the handler can post it and onStop can remove it by reference.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getChargeState();
        }
    };


    // Polls the charging state every 5 seconds while the screen is visible
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message posts one poll and queues the next message, so the loop keeps itself
            // going until removeMessages breaks the chain; polls run on the looper of the thread
            // that created this handler.
            post(runnable);
            mHandler.sendEmptyMessageDelayed(CHARGING_CODE, 5000);

        }
    };

    @OnClick(R.id.end_charging)
    void endCharging() {
        endCharg();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.on_charging);
        ButterKnife.bind(this);
        setTitle("正在充电");
        hideBackButton();
        // Both extras are read without a check, so a missing one stays null.
        orderSerial = getIntent().getStringExtra("orderSerial");
        gunId = getIntent().getStringExtra("gunId");
        instance = this;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Both the pending message and any already posted runnable are removed; leaving either one
        // in the queue would poll again after the screen is hidden.
        mHandler.removeMessages(CHARGING_CODE);
        mHandler.removeCallbacks(runnable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A chain still running from before a pause without a stop is replaced, not doubled.
        mHandler.removeMessages(CHARGING_CODE);
        mHandler.sendEmptyMessage(CHARGING_CODE);
    }


    void getChargeState() {
        OkGo.<ChargingStateVo>get("http://charging-api.example/api/charge/state")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params("orderSerial", orderSerial)
                .execute(new JsonCallback<ChargingStateVo>(this) {
                    @Override
                    protected void onHandleSuccess(ChargingStateVo vo) {
                        tvCharginged.setText(vo.getChargePower() + "");
                        tvCost.setText(vo.getChargePrice() + "");
                        // chargeTime under 60 is shown in seconds, e.g. 45 gives "45s"; from 60 up
                        // it is divided by 60 and shown with "min".
                        if (vo.getChargeTime() < 60) {
                            tvTime.setText(vo.getChargeTime() + "s");
                        } else
                            tvTime.setText(vo.getChargeTime() / 60 + "min");


                        // pileType 1 gets the percentage ring; any other value hides the ring and
                        // shows the iv_charge2 drawable instead.
                        if (vo.getPileType().intValue() == 1) {
                            donutProgress.setVisibility(View.VISIBLE);
                            ivCharging2.setVisibility(View.GONE);
                            int progress = vo.getChargeSoc();
                            donutProgress.setText(String.valueOf(progress) + "%");
                            // The ring animates from 0 to the current SOC over 400 ms on every
                            // poll, so it refills from empty each time a response arrives; e.g.
                            // SOC 80 sweeps 0 to 80.
                            ValueAnimator animator = ValueAnimator.ofInt(0, progress);
                            animator.setInterpolator(new AccelerateDecelerateInterpolator());
                            animator.setDuration(400);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    int value = (Integer) animation.getAnimatedValue();
                                    donutProgress.setProgress(value);
                                }
                            });
                            animator.start();
                        } else {
                            donutProgress.setVisibility(View.GONE);
                            ivCharging2.setVisibility(View.VISIBLE);
                            RequestOptions options = new RequestOptions();
                            // RESOURCE keeps the decoded image in the disk cache, so the load
                            // repeated on each poll can reuse it.
                            options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                            Glide.with(OnChargingActivity.this)
                                    .load(R.drawable.iv_charge2)
                                    .apply(options)
                                    .into(ivCharging2);

                        }

                        // Order finished: go to billing
                        if (vo.getChargeOrderState() == 6) {
                            Intent intent = new Intent(OnChargingActivity.this, BillingActivity.class);
                            intent.putExtra("orderSerial", orderSerial);
                            startActivity(intent);
                            // Finishing removes this screen, so going back from billing does not
                            // return here.
                            finish();
                        }
                    }
                });
    }


    private void endCharg() {

        // An empty JSON body is posted and the gun is named by gunId in the path. On success the
        // finish screen opens but this activity is not finished, so it stays underneath and keeps
        // polling until onStop.
        OkGo.<ResponseBean>post("http://charging-api.example/api/charge/" + gunId + "/end")
                .tag(this)
                .upJson("")
                .headers("token", PreferenceUtils.getInstance().getToken())
                .execute(new JsonCallback<ResponseBean>(this) {
                    @Override
                    protected void onHandleSuccess(ResponseBean bean) {
                        Intent intent = new Intent(OnChargingActivity.this, LinkedPileFinishActivity.class);
                        intent.putExtra("orderSerial", orderSerial);
                        startActivity(intent);

                    }
                });
    }

    /**
     * Left empty so the back key does nothing; this screen is left only by ending the charge or
     * through the finished-order redirect.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps an older instance's onDestroy from clearing a newer instance set by a
        // later onCreate.
        if (instance == this) {
            instance = null;
        }
    }
}
