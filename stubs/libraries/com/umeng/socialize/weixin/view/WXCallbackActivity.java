// Stand-in for Umeng's WXCallbackActivity (library not served): a plain Activity implementing the
// WeChat SDK's IWXAPIEventHandler. It is inert: it does not hand the launching intent to any
// handler, so a subclass that calls IWXAPI.handleIntent itself gets each onReq/onResp once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
