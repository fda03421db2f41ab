/*
 * Shows the settlement of one charging order and lets the user confirm it. onCreate reads the
 * "orderSerial" extra and billing fetches the consumption record for it, filling the cost, gun
 * code, times, duration, energy and serial number. The back button is hidden and onBackPressed
 * does nothing, so the confirm action in the title bar is the only way off the screen. Confirming
 * shows a dialog, then endCharging posts the finish request with the stored token. The activity
 * closes only when that post succeeds.
 */
package com.lorrinor.carpiles.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.ConsumptionBean;
import com.lorrinor.carpiles.beans.ResponseBean;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtils;

public class BillingActivity extends AbsActivity {

    @BindView(R.id.hood_image)
    ImageView hoodImage;
    @BindView(R.id.tv_mycharing_card)
    TextView tvMycharingCard;
    @BindView(R.id.tv_charing_pile_type)
    TextView tvCharingPileType;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.tv_charging)
    TextView tvCharging;
    @BindView(R.id.tv_outpower)
    TextView tvOutpower;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_charging_total_time)
    TextView tvChargingTotalTime;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    private String orderSerial="";
    /**
     * Keeps the title-bar view from onThreeTextClick so the request callbacks can re-enable it;
     * endCharging depends on it being set first.
     */
    View threeView;

    @Override
    protected void onCreate(@Nullable Bundle arg0)
    {
        super.onCreate(arg0);
        setContentView(R.layout.charging_billing);
        ButterKnife.bind(this);
        hideBackButton();
        setThreeText("完成结算");
        setTitle("结算订单");

        // The serial becomes the last path segment of the consumption request; a missing extra
        // yields null, which string concatenation turns into the text "null".
        orderSerial = getIntent().getStringExtra("orderSerial");
        billing();
    }
    @Override
    public void onBackPressed() {
        // back is ignored on this screen
    }

    @Override
    public void onThreeTextClick(final View v) {
        threeView = v;
        new AlertDialog.Builder(this)
                .setTitle("订单结算")
                .setMessage("请确认结算信息")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Disabling the view stops a second tap from posting another finish
                        // request while one is in flight.
                        v.setClickable(false);
                        endCharging();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    void billing(){
        OkGo.<ConsumptionBean>get("http://electric-server.example/api/consumption/"+orderSerial)
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .execute(new JsonCallback<ConsumptionBean>(this){

                    @Override
                    protected void onHandleSuccess(ConsumptionBean consumptionBean) {
                        // A null body leaves every field at its layout default.
                        if(consumptionBean!=null){
                            tvCost.setText(consumptionBean.getMoney()+"元");
                            tvMycharingCard.setText(consumptionBean.getGunCode());
                            tvStartTime.setText(consumptionBean.getStartTime());
                            tvEndTime.setText(consumptionBean.getEndTime());
                            // Durations under 60 are shown in seconds; otherwise the value is
                            // divided by 60, so 150 shows as "2min" when the value is an integer.
                            if(consumptionBean.getCumulativeChargeTime()<60){
                                tvChargingTotalTime.setText(consumptionBean.getCumulativeChargeTime()+"s");
                            }else{
                                tvChargingTotalTime.setText(consumptionBean.getCumulativeChargeTime()/60+"min");
                            }
                            tvOutpower.setText(consumptionBean.getChargeElectricity()+"度");
                            tvCharging.setText(consumptionBean.getSerialNumber());
                        }
                    }
                });
    }

    void endCharging(){
        // Sends an empty JSON body; only the token header goes with the finish call.
        OkGo.<ResponseBean>post("http://electric-server.example/api/charge/finished")
                .tag(this)
                .upJson("")
                .headers( "token", PreferenceUtils.getInstance().getToken())
                .execute(new JsonCallback<ResponseBean>(this) {
                             @Override
                             protected void onHandleSuccess(ResponseBean order) {
                                 // Re-enables the view before closing, so both outcomes restore
                                 // it.
                                 threeView.setClickable(true);
                                 finish();
                             }

                             @Override
                             public void onError(Response<ResponseBean> response) {
                                 super.onError(response);
                                 // After a failure the screen stays open and the user can confirm
                                 // again.
                                 threeView.setClickable(true);
                             }
                         }
                );
    }

}
