/*
 * Receives WeChat's reply after the app asks it for sign-in or sharing, and for a granted sign-in
 * exchanges the returned code with the charging server. onCreate wires the SDK to the launching
 * intent, which calls back into onResp. onResp either finishes at once or calls auth, whose
 * asynchronous callback broadcasts the server's CashVo on the default EventBus before finishing.
 * The activity therefore stays open for the length of the network call.
 */
package com.lorrinor.carpiles.wxapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.lorrinor.carpiles.base.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.lorrinor.carpiles.beans.CashVo;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.event.AuthMessage;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity  implements IWXAPIEventHandler {
    private IWXAPI iwxapi;
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        iwxapi = WXAPIFactory.createWXAPI( this, Constant.WX_APP_ID, false );
        // Must come after the SDK object is created; it reads the reply carried in the launching
        // intent and calls onResp or onReq on this handler.
        iwxapi.handleIntent( getIntent(), this );

    }

    @Override
    public void onResp( BaseResp baseResp ) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // A share's answer also lands here; only a sign-in answer carries a code.
                if (!(baseResp instanceof SendAuth.Resp)) {
                    finish();
                    break;
                }
                String code = ((SendAuth.Resp) baseResp).code;
                auth(code);
                break;
            // A refusal, a cancel and any other error code all end the same way: the screen closes
            // and no message is posted, so listeners hear nothing.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    private void auth(String code){
        String tokenVal = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        // The token header is added only when a stored token is non-empty; otherwise the code is
        // sent without it.
        if(!TextUtils.isEmpty(tokenVal )) {
            headers.put("token", tokenVal);
        }
        HttpParams params = new HttpParams();
        params.put("code", code);

        OkGo.<CashVo>post("https://charging-server.example/api/recharge/wx/cash/auth")
                .headers(headers)
                .params(params)
                .tag(this)
                .execute(new JsonCallback<CashVo>(this) {
                    @Override
                    protected void onHandleSuccess(CashVo cashVo) {
                        AuthMessage authMessage = new AuthMessage(cashVo);
                        // Listeners on the default bus get the server's CashVo wrapped in an
                        // AuthMessage, and finish follows, so the screen closes only after the
                        // result has been posted.
                        EventBus.getDefault().post(authMessage);
                        finish();
                    }

                    @Override
                    public void onError(Response<CashVo> response) {
                        super.onError(response);
                        finish();
                    }
                });
    }
}
