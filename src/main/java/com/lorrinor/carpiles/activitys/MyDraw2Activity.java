/*
 * Runs the account refund screen: it works out how much may be refunded, lists the refund
 * channels, and validates a request before posting it. onResume fetches the usable balance, capped
 * by the rechargeMoney extra, into balance, and fetches the channel list into cashVoList, adding a
 * WeChat entry when none is returned. The confirm button checks balance, amount, selection and
 * per-channel minimums in that order. It then either posts the refund through drawCash or starts
 * WeChat authorization. Authorization continues through doEvent, which receives AuthMessage events
 * between onCreate and onDestroy and posts a WeChat refund.
 */
package com.lorrinor.carpiles.activitys;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.DrawCashAdapter;
import com.lorrinor.carpiles.beans.Account;
import com.lorrinor.carpiles.beans.CashVo;
import com.lorrinor.carpiles.beans.DrawResponse;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.event.AuthMessage;
import com.lorrinor.carpiles.utils.EditInputFilter;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDraw2Activity extends AbsActivity {

    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.card1)
    CardView card1;
    @BindView(R.id.iv_alipy)
    ImageView ivAlipy;
    @BindView(R.id.rl_alipy)
    RelativeLayout rlAlipy;
    @BindView(R.id.card2)
    CardView card2;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.iv_tag0)
    ImageView ivTag0;
    @BindView(R.id.iv_tag1)
    ImageView ivTag1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.view_line)
    View viewLine;
    private DrawCashAdapter mAdapter;
    /**
     * Highest amount that may be refunded, set by getUserBalance; it stays 0 until that response
     * arrives, so every button refuses to proceed before then.
     */
    private float balance;
    /**
     * Amount passed in by the caller. It defaults to 0 when the extra is absent, which leaves
     * balance at 0 or below and blocks refunds.
     */
    private float rechargeMoney;
    /**
     * Channels shown by the adapter; the adapter's selected index is used directly on this list
     * when confirming.
     */
    private List<CashVo> cashVoList=new ArrayList<>();
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_draw2);
        ButterKnife.bind(this);
        setTitle("账户退款");
        EventBus.getDefault().register(this);
        // The same app id is used to create the API object and to register it, and regToWx later
        // sends its auth request through this object.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        mAdapter = new DrawCashAdapter(this);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.rl_draw_type:
                    // Records the tapped row as the chosen refund channel; the confirm handler
                    // treats -1 from getSelect as no choice made.
                    mAdapter.setSelect(position);
                    break;
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//默认隐藏输入法
        InputFilter[] filters = {new EditInputFilter()};
        etMoney.setFilters(filters);
        rechargeMoney = getIntent().getFloatExtra("rechargeMoney", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on each resume, so balance and the channel list reflect the
        // server's current state.
        getUserBalance();

        getDrawList();
    }

    private void getUserBalance() {
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(token)) headers.put("token", token);
        OkGo.<Account>get("http://server.example/api/user/account")
                .headers(headers)
                .tag(this)
                .execute(new JsonCallback<Account>(this) {
                    @Override
                    protected void onHandleSuccess(Account account) {
                        // balance becomes the smaller of the usable balance and rechargeMoney:
                        // with rechargeMoney 50 and a usable balance of 30, the hint shows 30 and
                        // balance is 30.
                        if (rechargeMoney > account.getUseableBalance()) {
                            etMoney.setHint("请输入退款金额(最高为" + account.getUseableBalance() + "元)");
                            balance = account.getUseableBalance();
                        } else {
                            etMoney.setHint("请输入退款金额(最高为" + rechargeMoney + "元)");
                            balance = rechargeMoney;
                        }
                    }
                });
    }

    private void getDrawList() {
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(token)) headers.put("token", token);
        OkGo.<String>get("http://server.example/api/recharge/cash/list")
                .headers(headers)
                .tag(this)
                .execute(new JsonCallback<String>(this) {
                    @Override
                    protected void onHandleSuccess(String s) {
                        // The callback delivers the raw body, which is parsed here as a JSON array
                        // of CashVo.
                        List<CashVo> cashVos = new Gson().fromJson(s, new TypeToken<List<CashVo>>() {
                        }.getType());
                        // Clearing only matters for the empty branch; a non-empty result replaces
                        // the list reference outright.
                        cashVoList.clear();
                        if (cashVos.size() > 0) {
                            cashVoList = cashVos;
                            List<String> channels = new ArrayList<>();
                            for (CashVo cashVo : cashVoList) {
                                channels.add(cashVo.getChannel());
                            }
                            //不包含微信则加上自己的
                            if (!channels.contains("WX")) {
                                CashVo cashVoWx = new CashVo(-1, "WX", "绑定微信账户");
                                // Appended after the server's channels, so their positions in the
                                // adapter stay unchanged.
                                cashVoList.add(cashVoWx);
                            }
                            mAdapter.setNewData(cashVoList);
                        } else {
                            //默认只加这个
                            CashVo cashVoWx = new CashVo(-1, "WX", "绑定微信账户");
                            cashVoList.add(cashVoWx);
                            mAdapter.setNewData(cashVoList);
                        }
                    }
                });
    }

    @OnClick({R.id.rl_wx, R.id.rl_alipy, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx:
                // Tapping the WeChat or Alipay row only checks that something is refundable.
                if(balance<=0){
                    ToastUtil.makeText(this,"没有余额，无法退款");
                    return;
                }
                break;
            case R.id.rl_alipy:
                if(balance<=0){
                    ToastUtil.makeText(this,"没有余额，无法退款");
                    return;
                }
                break;
            case R.id.btn_sure:
                // Each check stops at its first failure, in this order: balance, a non-empty
                // amount, an amount not above balance, a selected channel, then the channel
                // minimum. Example: with balance 30 and 0.5 entered for WeChat, the first four
                // pass and the 1 yuan minimum rejects it.
                if(balance<=0){
                    ToastUtil.makeText(this,"没有余额，无法退款");
                    return;
                }
                if(TextUtils.isEmpty(etMoney.getText().toString())){
                    ToastUtil.makeText(this,"请输入退款余额");
                    return;
                }
                //通过余额判断
                if(Float.parseFloat(etMoney.getText().toString())>balance){
                    ToastUtil.makeText(this,"退款余额不足");
                    return;
                }
                if(mAdapter.getSelect()==-1){
                    ToastUtil.makeText(this,"请选择退款方式");
                    return;
                }
                if(cashVoList.get(mAdapter.getSelect()).getChannel().equals("ALI")&&Float.parseFloat(etMoney.getText().toString())<0.1){
                    ToastUtil.makeText(this,"支付宝单笔退款最低0.1元");
                    return;
                }  if(cashVoList.get(mAdapter.getSelect()).getChannel().equals("WX")&&Float.parseFloat(etMoney.getText().toString())<1f){
                    ToastUtil.makeText(this,"微信单笔退款最低1元");
                    return;
                }
                // A type of -1 starts WeChat authorization instead of a refund; that refund is
                // posted later from doEvent.
                if(cashVoList.get(mAdapter.getSelect()).getType()==-1){
                    regToWx();
                }else {
                    if (cashVoList.get(mAdapter.getSelect()).getChannel().equals("WX"))
                        drawCash("WX", cashVoList.get(mAdapter.getSelect()).getType());
                    else if (cashVoList.get(mAdapter.getSelect()).getChannel().equals("ALI")) {
                        //支付宝没有账户信息时，弹出提示框
                        if(cashVoList.get(mAdapter.getSelect()).getAccount()==null){
                            // Without a stored Alipay account, the user must confirm a refund to
                            // the most recent recharge account; the negative button only closes
                            // the dialog.
                            new AlertDialog.Builder(this)
                                    .setTitle("支付宝退款")
                                    .setMessage("将退款到最近支付宝充值账户")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The selection is read again at the moment the button
                                            // is pressed.
                                            drawCash("ALI", cashVoList.get(mAdapter.getSelect()).getType());
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton("取消", null).create().show();
                        }else {
                            drawCash("ALI", cashVoList.get(mAdapter.getSelect()).getType());
                        }
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doEvent(AuthMessage authMessage) {
        // Runs on the main thread, so it can read etMoney. It posts a WeChat refund with type 1
        // and whatever amount is in the field, no matter which list entry is selected.
        drawCash("WX",1);
    }

    private void regToWx() {
        // Without the WeChat client no request is sent, and the user only sees a toast.
        if (!api.isWXAppInstalled()) {
            ToastUtil.makeText(this, "您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // Requests user-info scope authorization; this method returns right away, and the
            // refund goes ahead only when doEvent receives an AuthMessage.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }

    /**
     * Posts the amount text exactly as typed, along with the type and the channel. The progress
     * dialog is dismissed on both success and error, and the screen closes only when the response
     * reports success.
     */
    private void drawCash(String channel,int type) {
        showProgressDialog();
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        if (!TextUtils.isEmpty(token)) headers.put("token", token);
        HttpParams params = new HttpParams();
        params.put("money", etMoney.getText().toString());
        params.put("type", type);
        params.put("channel", channel);
        OkGo.<DrawResponse>post("http://server.example/api/recharge/cash")
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new JsonCallback<DrawResponse>(this) {
                    @Override
                    protected void onHandleSuccess(DrawResponse s) {
                        dismissProgressDialog();
                        ToastUtil.makeText(MyDraw2Activity.this, s.getMessage());
                        if (s.isResult()) finish();
                    }

                    @Override
                    public void onError(Response<DrawResponse> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }
}
