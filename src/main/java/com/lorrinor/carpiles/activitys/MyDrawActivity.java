/*
 * Shows the refund figures for one recharge, identified by a serial number from the launching
 * intent, and lets the user request a refund of an entered amount. onResume fetches the figures
 * each time the screen returns, and the confirm handler checks the input against the fetched
 * refundable amount before posting the refund. When a refund succeeds on platform 2, a Handler
 * repeats a state query every 2 seconds. The polling stops when the server reports failure or
 * success, or after enough pending replies, and onDestroy cancels anything still queued. The
 * payment rows open MyDraw2Activity with the recharge amount.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.RefoundInfo;
import com.lorrinor.carpiles.beans.RefundResponse;
import com.lorrinor.carpiles.beans.RefundState;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.EditInputFilter;
import com.lorrinor.carpiles.utils.LogUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * The view fields are filled by the binding call in onCreate, so none of them can be used before
 * it runs.
 */
public class MyDrawActivity extends AbsActivity {

    @BindView(R.id.tv_useableBalance)
    TextView tvUseableBalance;
    @BindView(R.id.tv_canRefundMoney)
    TextView tvCanRefundMoney;
    @BindView(R.id.tv_hasRefundMoney)
    TextView tvHasRefundMoney;
    @BindView(R.id.tv_handingRefundMoney)
    TextView tvHandingRefundMoney;
    @BindView(R.id.tv_rechargeMoney)
    TextView tvRechargeMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.card1)
    CardView card1;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_tag0)
    ImageView ivTag0;
    @BindView(R.id.iv_alipy)
    ImageView ivAlipy;
    @BindView(R.id.rl_alipy)
    RelativeLayout rlAlipy;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_tag1)
    ImageView ivTag1;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.card2)
    CardView card2;
    private boolean canRefund;
    /**
     * This stays 0 until the first info response arrives, so a refund request made before then
     * fails the balance check.
     */
    private double canRefundMoney;
    /**
     * Read from the intent with a default of 0, and used only to choose what happens after a
     * successful refund.
     */
    private int platformId;
    private String serialNumber;
    private double rechargeMoney;
    /**
     * Created only after a successful refund on platform 2, so it is null on every other path, and
     * onDestroy checks for that.
     */
    private MyHandler myHandler;
    /**
     * Counts polling ticks, and state 3 ends the screen once the count reaches 5.
     */
    private int times = 0;
    /**
     * The Message.what value for a polling tick, matched in MyHandler and removed to cancel the
     * next tick.
     */
    public static final int WATINT_CODE = 2;
    @BindView(R.id.card_money)
    CardView cardMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draw);
        ButterKnife.bind(this);
        setTitle("账户退款");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The input filter restricts what can be typed into the amount field, and the parse in
        // onViewClicked relies on that.
        InputFilter[] filters = new InputFilter[]{new EditInputFilter()};
        etMoney.setFilters(filters);

        platformId = getIntent().getIntExtra("platformId", 0);
        serialNumber = getIntent().getStringExtra("serialNumber");
        canRefund = getIntent().getBooleanExtra("canRefund", false);
        // Without the canRefund flag the amount card and the confirm button are hidden, so a
        // refund can't be started from this screen.
        if (canRefund) {
            cardMoney.setVisibility(View.VISIBLE);
            btnSure.setVisibility(View.VISIBLE);
        } else {
            cardMoney.setVisibility(View.GONE);
            btnSure.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate refreshes the figures after returning from
        // MyDraw2Activity or another screen.
        getRefundInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A refund state still being polled stops with the screen.
        if (myHandler != null) {
            myHandler.removeMessages(WATINT_CODE);
            myHandler.removeCallbacks(mRunnable);
        }
    }

    private void getRefundInfo() {
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        // The request is tagged with this activity, and the serial number from the intent is
        // appended to the path.
        OkGo.<RefoundInfo>get("http://electric-server.example/api/recharge/refund/info/" + serialNumber)
                .headers(headers)
                .tag(this)
                .execute(new JsonCallback<RefoundInfo>(this) {
                    @Override
                    protected void onHandleSuccess(RefoundInfo info) {
                        tvUseableBalance.setText(info.getUseableBalance() + "元");
                        tvCanRefundMoney.setText(info.getCanRefundMoney() + "元");
                        // Only the refundable amount and the recharge amount are kept as numbers,
                        // because later checks and the payment-row intent read them.
                        canRefundMoney = info.getCanRefundMoney();
                        tvHasRefundMoney.setText(info.getHasRefundMoney() + "元");
                        tvHandingRefundMoney.setText(info.getHandingRefundMoney() + "元");
                        rechargeMoney = info.getRechargeMoney();
                        tvRechargeMoney.setText(info.getRechargeMoney() + "元");
                    }
                });
    }

    @OnClick({R.id.rl_alipy, R.id.rl_wx, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_alipy:
            case R.id.rl_wx:
                // Both payment rows open the same screen, passing the recharge amount narrowed to
                // float.
                startActivity(new Intent(this, MyDraw2Activity.class).putExtra("rechargeMoney", (float) rechargeMoney));
                break;
            case R.id.btn_sure:
                // The checks run in order: empty input, then a refundable amount of 0 or less,
                // then input above it. For example, with 50.0 refundable, "60" is rejected while
                // "50" passes, because equal amounts are allowed.
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    ToastUtil.makeText(MyDrawActivity.this, "请输入退款余额");
                    return;
                }
                if (canRefundMoney <= 0) {
                    ToastUtil.makeText(MyDrawActivity.this, "可退款余额不足，无法退款");
                    return;
                }
                if (canRefundMoney < Double.parseDouble(etMoney.getText().toString())) {
                    ToastUtil.makeText(MyDrawActivity.this, "可退款余额不足，无法退款");
                    return;
                }
                refoundCash();
                break;
        }
    }

    private void refoundCash() {
        // The progress dialog is shown before the request and closed in both the success and the
        // error callbacks.
        showProgressDialog();
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        HttpParams params = new HttpParams();
        // The amount is sent as the raw text from the field, not as the parsed double.
        params.put("money", etMoney.getText().toString());//金额
        params.put("serialNumber", serialNumber);
        OkGo.<RefundResponse>post("https://electric-server.example/api/recharge/refund")
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new JsonCallback<RefundResponse>(this) {
                    @Override
                    protected void onHandleSuccess(RefundResponse response) {
                        dismissProgressDialog();
                        if (response.isResult()) {
                            // Platform 1 finishes at once with the server message. Platform 2
                            // starts polling. Any other value, including the default 0, only
                            // closes the dialog.
                            if (platformId == 1) {
                                ToastUtil.makeText(MyDrawActivity.this, response.getMessage());
                                finish();
                            } else if (platformId == 2) {
                                // poll the refund state until it settles
                                myHandler = new MyHandler(MyDrawActivity.this);
                                // The first tick is sent immediately, and MyHandler then schedules
                                // every later tick itself.
                                myHandler.sendEmptyMessage(WATINT_CODE);
                                // The dialog is shown again after the dismiss above, so it covers
                                // the whole polling period until a final state closes it.
                                showProgressDialog();

                            }
                        } else {
                            ToastUtil.makeText(MyDrawActivity.this, response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Response<RefundResponse> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Each run sends one state query. The runnable refers to itself so that the callback can
     * remove it from the handler.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            getRefundState(mRunnable);
        }
    };

    /**
     * The parameter is the same runnable as the field, passed in so the callback can cancel any
     * copy still queued.
     */
    private void getRefundState(Runnable mRunnable) {
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        HttpParams params = new HttpParams();
        OkGo.<RefundState>get("http://electric-server.example/api/recharge/refund/" + serialNumber)
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new JsonCallback<RefundState>(this) {
                    @Override
                    protected void onHandleSuccess(RefundState state) {
                        // State 1 and state 2 both cancel the next tick and any queued query. Only
                        // state 2 also closes the screen.
                        if (state.getState() == 1) {
                            ToastUtil.makeText(MyDrawActivity.this, "退款失败");
                            myHandler.removeMessages(WATINT_CODE);
                            myHandler.removeCallbacks(mRunnable);
                            dismissProgressDialog();
                        } else if (state.getState() == 2) {
                            ToastUtil.makeText(MyDrawActivity.this, "退款成功");
                            myHandler.removeMessages(WATINT_CODE);
                            myHandler.removeCallbacks(mRunnable);
                            dismissProgressDialog();
                            finish();
                        } else if (state.getState() == 3) {
                            LogUtils.e("停止-----------" + times);
                            // Ticks start at 0 s and repeat every 2 s, so times reaches 5 at the
                            // tick near 8 s. A state-3 reply seen after that ends polling. Earlier
                            // state-3 replies, and any state other than 1, 2 or 3, leave polling
                            // running.
                            if (times >= 5) {
                                dismissProgressDialog();
                                myHandler.removeMessages(WATINT_CODE);
                                myHandler.removeCallbacks(mRunnable);
                                ToastUtil.makeText(MyDrawActivity.this, "退款申请已提交");
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<RefundState> response) {
                        // A failed query changes nothing here, so the next tick simply queries
                        // again.
                        super.onError(response);

                    }
                });
    }

    /**
     * The weak reference lets a tick do nothing once the activity has been collected. The work
     * itself goes through the outer myHandler and mRunnable.
     */
    private class MyHandler extends Handler {
        private final WeakReference<MyDrawActivity> mActivity;

        public MyHandler(MyDrawActivity activity) {
            this.mActivity = new WeakReference<MyDrawActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MyDrawActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case WATINT_CODE:
                        // The query is posted to run after this message is handled, and the next
                        // tick is queued 2 seconds later. Removing both WATINT_CODE and mRunnable
                        // is therefore needed to stop the cycle.
                        myHandler.post(mRunnable);
                        this.sendEmptyMessageDelayed(WATINT_CODE, 2000);
                        times++;
                        break;
                }
            }
        }
    }
}
