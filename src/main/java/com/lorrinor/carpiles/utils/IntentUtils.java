/*
 * Navigation helpers that respond to server error codes and to the user's charging state by
 * starting the matching activity from the given Activity. handleError logs out and opens login for
 * a set of session codes. handleUserState picks a target screen from the state code and skips
 * navigation when the caller already is that screen.
 */
package com.lorrinor.carpiles.utils;

import android.app.Activity;
import android.content.Intent;

import com.lorrinor.carpiles.activitys.BillingActivity;
import com.lorrinor.carpiles.activitys.LinkedPileActivity;
import com.lorrinor.carpiles.activitys.LoginActivity;
import com.lorrinor.carpiles.activitys.OnChargingActivity;
import com.lorrinor.carpiles.base.Constant;
import com.lorrinor.carpiles.type.UserState;

public class IntentUtils {
    /**
     * Opens the login screen with request code Constant.CODE_LOGIN, so the caller's onActivityResult receives it.
     */
    public static void toLogin(Activity context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivityForResult(intent, Constant.CODE_LOGIN);
    }


    /**
     * 错误状态处理
     */
    public static void handleError(int status, Activity context) {
        // Codes 1006, 1007 and 1008 log out and open login unless the caller is LoginActivity, so
        // login is never opened on top of itself; other codes do nothing.
        switch (status) {
            case 1006:
            case 1007:
            case 1008:
                if (context instanceof LoginActivity) {
                } else {
                    AccountUtils.logout(context);
                    toLogin(context);
                }
                break;
        }
    }

    /**
     * When flag is true, the free state shows a toast and the caller stays open; when flag is
     * false, the caller is finished after the target starts. The first chain covers free, charging
     * and settlement. The second covers waiting to start and waiting after settlement, both sent
     * to LinkedPileActivity with type "start" or "end". An early return when the caller already is
     * the target skips both the start and the finish.
     */
    public static void handleUserState(int userState, Activity context, boolean flag) {
        Intent intent = null;
        if (userState == UserState.FREE.getCode()) {//空闲
            if (flag) {
                ToastUtil.makeText(context, "当前没有充电");
            }
        } else if (userState == UserState.CHARGING.getCode()) {//充电中
            if (context instanceof OnChargingActivity) {
                return;
            } else {
                intent = new Intent(context, OnChargingActivity.class);
                // The pileId extra is the last pile id saved in preferences, or null if none was
                // stored.
                String lastId = PreferenceUtil.getInstance(context).getString(Constant.LAST_PILEID, null);
                intent.putExtra("pileId", lastId);
            }
        } else if (userState == UserState.CHARGE_SETTLEMENT.getCode()) {//等待结算
            if (context instanceof BillingActivity) {
                return;
            } else {
                intent = new Intent(context, BillingActivity.class);
            }
        }


        if (userState == UserState.CHARGE_SETTLEMENT_WAIT.getCode()) {//结算完成，等待拔枪
            if (context instanceof LinkedPileActivity) {
                return;
            } else {
                intent = new Intent(context, LinkedPileActivity.class);
                intent.putExtra("type", "end");
            }
        } else if (userState == UserState.CHARGE_WAIT.getCode()) {//等待开始充电

            if (context instanceof LinkedPileActivity) {
                return;
            } else {
                intent = new Intent(context, LinkedPileActivity.class);
                intent.putExtra("type", "start");
            }
        }


        // For the free state or an unmatched code, intent stays null, so nothing starts and the
        // caller is not finished.
        if (intent != null) {
            context.startActivity(intent);
            if (!flag) {
                context.finish();
            }
        }
    }

}
