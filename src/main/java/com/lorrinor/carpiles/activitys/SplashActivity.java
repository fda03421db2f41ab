/*
 * Shows a splash screen with its header hidden and fetches ad settings from the server. On
 * success, it loads the ad image, saves the slide images through PreferenceUtils, shows the ad
 * area and starts a countdown on the skip text. On error, it goes straight to MainNewActivity. The
 * skip button cancels the countdown and opens the main screen. Tapping the ad opens
 * WebViewActivity for the ad with type 1, so going back from that page leads to the main screen.
 * The countdown is cancelled in onStop and started again in onRestart.
 */
package com.lorrinor.carpiles.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrinor.carpiles.base.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.SplashImg;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.GlideUtils;
import com.lorrinor.carpiles.utils.LogUtils;
import com.lorrinor.carpiles.utils.MyCountDownTimer;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import java.util.HashMap;

public class SplashActivity extends AbsActivity {

    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.start_skip_count_down)
    TextView startSkipCountDown;
    @BindView(R.id.start_skip)
    FrameLayout startSkip;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.ll_ad)
    LinearLayout llAd;
    /**
     * Stays null until the ad response arrives, and the ad click handler reads it.
     */
    private SplashImg responseBeanSpl;
    private MyCountDownTimer downTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        ButterKnife.bind(this);
        rl_header.setVisibility(View.GONE);
        getAd();

        // Even when all three permissions are granted, the only effect is a log line; nothing is
        // requested here.
        if (isPermission(Manifest.permission.READ_PHONE_STATE) &&
                isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                isPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            LogUtils.e("OkHttp初始化");
        }

    }

    private boolean isPermission(String permission) {
        return ContextCompat.checkSelfPermission(this, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void getAd() {
        HashMap<String, String> paraMap = new HashMap<>();
        // The map is empty, so the request carries no query parameters.
        OkGo.<SplashImg>get("http://api.example/api/setting/")
                .tag(this)
                .params(paraMap)
                .execute(new JsonCallback<SplashImg>(this) {
                    @Override
                    protected void onHandleSuccess(SplashImg responseBeanSplTemp) {
                        responseBeanSpl = responseBeanSplTemp;
                        // The response gives the image path, which is appended to
                        // Constant.BASE_IMG_URL to form the full address.
                        GlideUtils.load(SplashActivity.this, Constant.BASE_IMG_URL + responseBeanSpl.getAdImage(), ivAd);
                        PreferenceUtils.getInstance().saveBanner(responseBeanSpl.getSlideImage());
                        llAd.setVisibility(View.VISIBLE);
                        // The timer exists only after a successful response, so onStop, onRestart
                        // and the skip button all check it for null.
                        downTimer = new MyCountDownTimer(SplashActivity.this, startSkipCountDown);
                        downTimer.start();
                    }

                    @Override
                    public void onError(Response<SplashImg> response) {
                        super.onError(response);
                        // With no ad to show, the splash moves on to the main screen at once.
                        intentMain();
                    }
                });
    }

    private void intentMain() {
        // Finishing the splash keeps it out of the back stack, so back from the main screen does
        // not return to it.
        startActivity(new Intent(this, MainNewActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The countdown stopped in onStop starts again when the screen is shown again.
        if (downTimer != null) {
            downTimer.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    @OnClick({R.id.iv_ad, R.id.start_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_skip:
                if (downTimer != null) downTimer.cancel();
                intentMain();
                break;
            case R.id.iv_ad:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "");
                // The ad id arrives as a string; Integer.parseInt throws NumberFormatException if
                // it is not a decimal integer.
                intent.putExtra("id", Integer.parseInt(responseBeanSpl.getAdImageId()));
                intent.putExtra("subTitle", "");
                intent.putExtra("thumb", "");
                // Type 1 makes WebViewActivity's back button and back key open MainNewActivity
                // instead of only closing.
                intent.putExtra("type", 1);
                intent.putExtra(WebViewActivity.URL, responseBeanSpl.getAdImageUrl());
                startActivity(intent);
                // The splash closes once the ad page is started, and its countdown is then
                // cancelled.
                finish();
                if (downTimer != null) downTimer.cancel();
                break;
        }

    }
}
