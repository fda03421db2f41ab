/*
 * Lets the user pick Alipay or WeChat Pay and an amount, asks the server to create an order for
 * that channel, and hands the returned order data to the matching payment SDK. payType, set by
 * tapping either option row, decides which path the confirm button takes. The button is made
 * unclickable while an order request is pending. An Alipay payment runs on a worker thread and
 * sends its result to mHandler on the main thread, which shows a toast and closes the screen on
 * success. The static activity field exposes the running instance, and onDestroy clears it only if
 * it still points here.
 */
package com.lorrinor.carpiles.activitys;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.alipay.PayResult;
import com.lorrinor.carpiles.beans.ResponseBean;
import com.lorrinor.carpiles.beans.WXPayBean;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

import java.util.Map;

public class MyRechargeActivity extends AbsActivity {
    public static final String RSA_PUBLIC = "YOUR_RSA_PUBLIC_KEY";
    /**
     * Message code that links the worker thread's message to the matching case in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.iv_alipy)
    ImageView ivAlipy;
    @BindView(R.id.iv_tag0)
    ImageView ivTag0;
    @BindView(R.id.rl_alipy)
    RelativeLayout rlAlipy;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_tag1)
    ImageView ivTag1;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_sure)
    Button btnSure;
    @BindView(R.id.card1)
    CardView card1;
    /**
     * Set in onCreate. onDestroy resets it only when it still refers to this instance, so a newer
     * instance keeps its reference.
     */
    public static MyRechargeActivity activity;
    /**
     * 1 selects Alipay and 2 selects WeChat. The start value of 1 matches the images that onCreate
     * sets.
     */
    private int payType = 1;
    IWXAPI msgApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recharge);
        ButterKnife.bind(this);
        activity = this;
        setTitle("账户充值");
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        ivAlipy.setImageResource(R.drawable.pay_selected);
        ivWechat.setImageResource(R.drawable.pay_unselected);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }


    @OnClick({R.id.rl_alipy, R.id.rl_wx, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_alipy:
                ivAlipy.setImageResource(R.drawable.pay_selected);
                ivWechat.setImageResource(R.drawable.pay_unselected);
                payType = 1;
                break;
            case R.id.rl_wx:
                ivAlipy.setImageResource(R.drawable.pay_unselected);
                ivWechat.setImageResource(R.drawable.pay_selected);
                payType = 2;
                break;
            case R.id.tv_sure:
                // Only 1 and 2 are ever assigned, so the confirm tap always starts one of the two
                // order requests.
                if (payType == 1) {
                    aliCreateOrder();
                } else if (payType == 2) {
                    wechatPay();
                }
                break;
        }
    }

    //微信创建订单
    public void wechatPay() {
        String amount = etMoney.getText().toString();
        // Only an empty field is rejected here. The text goes to the server as typed, without
        // being parsed as a number.
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.makeText(this, "请输入正确金额");
            return;
        }
        // Blocks a second tap while the order request is pending. payWx, or a refused order, makes
        // it clickable again.
        btnSure.setClickable(false);
        OkGo.<WXPayBean>post("https://api.example/api/recharge/weChat/order")
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params("money", amount)
                .params("type", 3)
                .tag(MyRechargeActivity.this)
                .execute(new JsonCallback<WXPayBean>(this) {
                    @Override
                    protected void onHandleSuccess(WXPayBean wxPayBean) {

                        // An exception from payWx is printed and not rethrown.
                        try {
                            payWx(wxPayBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<WXPayBean> response) {
                        super.onError(response);
                        btnSure.setClickable(true);
                    }
                });
    }

    void payWx(WXPayBean bean) {
        msgApi.getWXAppSupportAPI();
        PayReq payReq = new PayReq();

        // Every field comes straight from the server's order response, and sign is the server's
        // signature over them. The request is passed on unchanged.
        payReq.appId = bean.appid;
        payReq.partnerId = bean.partnerid;
        payReq.prepayId = bean.prepayid;
        payReq.nonceStr = bean.noncestr;
        payReq.timeStamp = bean.timestamp;
        payReq.packageValue = bean.packageValue;
        payReq.sign = bean.sign;
        payReq.extData = "app data";
        // Hands the request to the WeChat app. The payment outcome is not delivered to any code in
        // this class.
        msgApi.sendReq(payReq);
        // The button is enabled again once the request has been handed over, not after the payment
        // ends.
        btnSure.setClickable(true);
    }


    void aliCreateOrder() {
        String amount = etMoney.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.makeText(this, "请输入正确金额");
            return;
        }
        // Same guard as in wechatPay. aliPay, or a refused order, makes the button clickable again.
        btnSure.setClickable(false);
        OkGo.<ResponseBean>post("https://api.example/api/recharge/aliPay/order")
                .headers("token", PreferenceUtils.getInstance().getToken())
                .params("money", amount)
                .tag(MyRechargeActivity.this)
                .execute(new JsonCallback<ResponseBean>(MyRechargeActivity.this) {
                    @Override
                    protected void onHandleSuccess(ResponseBean bean) {
                        try {
                            // The value field of the response is the order string that payV2
                            // needs.
                            aliPay(bean.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean> response) {
                        super.onError(response);
                        btnSure.setClickable(true);
                    }
                });
    }

    public void aliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on a
                // new thread rather than the main thread. Passing true shows the SDK's loading
                // indicator.
                PayTask alipay = new PayTask(MyRechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Views cannot be touched from this thread, so the result map goes to mHandler,
                // which handles it on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // This runs right after the thread starts, while the payment is still in progress.
        btnSure.setClickable(true);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payRunnable put there, so the cast matches what was
                    // sent.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        android.widget.Toast.makeText(MyRechargeActivity.this, "支付成功", android.widget.Toast.LENGTH_SHORT).show();
                        // The screen closes 500 ms after the success toast appears.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        // Any other status, including a user cancel, shows the failure toast and
                        // leaves the screen open for another try.
                        android.widget.Toast.makeText(MyRechargeActivity.this, "支付失败", android.widget.Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
