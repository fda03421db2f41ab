/*
 * Shows the user's account balances and links to the recharge and withdraw screens. Each time the
 * screen resumes, it fetches the account with the stored token. The callback writes the usable,
 * red-packet and frozen balances into three text views, each converted to float and formatted by
 * StringUtils.float2last2. Taps on the two rows go through one handler that picks the screen by
 * view id.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.Account;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.StringUtils;

/**
 * 我的账户
 */

public class MyAccountActivity extends AbsActivity {


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;
    @BindView(R.id.iv_recharge)
    ImageView ivRecharge;
    @BindView(R.id.rl_recharge)
    RelativeLayout rlRecharge;
    @BindView(R.id.iv_draw)
    ImageView ivDraw;
    @BindView(R.id.rl_draw)
    RelativeLayout rlDraw;
    @BindView(R.id.tv_money_another)
    TextView tvMoneyAnother;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        setTitle("账户余额");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume, not only at creation, refreshes the figures when the user
        // comes back from the recharge or withdraw screen opened below.
        getUserBalance();
    }

    private void getUserBalance() {
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        // The token header is added only when a token is stored, so a signed-out request goes
        // without it rather than with an empty value.
        if (!TextUtils.isEmpty(token)) headers.put("token", token);
        OkGo.<Account>get("https://charging-api.example/api/user/account")
                .headers(headers)
                .tag(this)
                .execute(new JsonCallback<Account>(this) {
                    @Override
                    protected void onHandleSuccess(Account account) {
                        // The three amounts go to three different views, and the red-packet and
                        // frozen lines add their own labels and currency sign to the formatted
                        // figure.
                        tvMoney.setText(StringUtils.float2last2(account.getUseableBalance().floatValue()));
                        tvMoneyAnother.setText("红包账户余额:￥" + StringUtils.float2last2(account.getSecondBalance().floatValue()));
                        tvFreezeMoney.setText(" 冻结余额:\u00A5 " + StringUtils.float2last2(account.getFreezeMoney().floatValue()));
                    }

                });
    }


    /**
     * One handler serves both rows, and the switch on the view id decides which screen to start.
     * Any other id does nothing.
     */
    @OnClick({R.id.rl_recharge, R.id.rl_draw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recharge:
                startActivity(new Intent(this, MyRechargeActivity.class));
                break;
            case R.id.rl_draw:
                startActivity(new Intent(this, MyDrawListActivity.class));
                break;
        }
    }
}
