/*
 * Scans QR codes with the ZXing view and turns a scanned or typed charging-gun id into a charging
 * flow. Each decode beeps and vibrates, pauses the scanner, and goes to handleScanResult. That
 * method either offers another platform's app or pulls out a gun id for scannerCharge.
 * scannerCharge and getGunInfo fetch the gun's real-time state with the stored token; on success
 * they save the id under Constant.LAST_PILEID and open PrepareChargringActivity. The "my charging"
 * button instead fetches the user's current order and routes by its state. After a decode the
 * scanner stays paused until an error or a dismissed dialog restarts it 2 seconds later.
 */
package com.lorrinor.carpiles.activitys;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.lorrinor.carpiles.base.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.ChargeOrderVo;
import com.lorrinor.carpiles.beans.GunStateInfo;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.utils.PreferenceUtil;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;
import com.lorrinor.carpiles.utils.Util;

import java.util.Arrays;
import java.util.List;

/**
 * 充电带有扫描
 */

public class ChargingScannerActivity extends AbsActivity {
    @BindView(R.id.iv_back)            ImageView      ivBack;
    @BindView(R.id.input_pileid)           TextView       inputPileid;
    @BindView(R.id.rl_top)             RelativeLayout rlTop;
    @BindView(R.id.my_charging)        TextView       myCharging;
    @BindView(R.id.barcode_scanner)        DecoratedBarcodeView  barcodeView;
    @BindView(R.id.iv_flash)           ImageView      ivFlash;
    @BindView(R.id.tv_light)           TextView       tvLight;
    @BindView(R.id.ll_flash)           LinearLayout   llFlash;
    /**
     * Tracks whether the torch is on, so one button can switch it both ways.
     */
    private  boolean isFlash           =false;
    private BeepManager beepManager;
    /**
     * Holds the last decoded text, shown as the scanner status when the gun lookup fails.
     */
    private  String scanStr;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_scanner);
        ButterKnife.bind(this);

        // The inherited header is hidden because this layout has its own top bar with back, input
        // and charging buttons.
        rl_header.setVisibility(View.GONE);
        activity_title.setText("充电");
        barcodeView.setStatusText("");
        // The decoder is limited to QR codes, and continuous decoding calls the callback on every
        // hit until the view is paused.
        List<BarcodeFormat> list = Arrays.asList(BarcodeFormat.QR_CODE);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(list));
        barcodeView.decodeContinuous(callback);

        ivFlash.setImageResource(R.drawable.iv_flash_icon);

        beepManager=new BeepManager(this);
        // Feedback on a decode is vibration only; the beep sound is switched off.
        beepManager.setVibrateEnabled(true);
        beepManager.setBeepEnabled(false);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera preview follows the activity lifecycle: it resumes here and is released in
        // onPause.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private BarcodeCallback callback=new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            // A result without text is ignored and the scanner keeps running.
            if(result.getText()==null)
                return;
            beepManager.playBeepSoundAndVibrate();
            scanStr=result.getText();
            handleScanResult(result.getText());
            // Pausing after the hand-off stops the same code from being decoded again while its
            // request is pending; error and dialog paths resume it.
            barcodeView.pause();
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance at each key press, and the activity's default
        // handling runs only if the view does not consume it.
        return barcodeView.onKeyDown(keyCode,event) || super.onKeyDown(keyCode, event) ;
    }


    @OnClick({R.id.my_charging, R.id.iv_back, R.id.input_pileid,R.id.ll_flash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_charging:
                getUserState(); //用户状态
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.input_pileid:
                showInputDialog();
                break;
            case R.id.ll_flash:
                // Each tap flips the torch and swaps the icon and label to match the new state.
                if (isFlash){
                    barcodeView.setTorchOff();
                    isFlash=false;
                    ivFlash.setImageResource(R.drawable.iv_flash_icon);
                    tvLight.setText("轻触照亮");
                }else {
                    barcodeView.setTorchOn();
                    isFlash=true;
                    ivFlash.setImageResource(R.drawable.iv_flash_open);
                    tvLight.setText("轻触关闭");
                }
                break;
        }
    }

    /**
     * Created on first use and then reused, so et_text keeps pointing at the same input field.
     */
    Dialog mInputDialog ;

    EditText et_text;

    void showInputDialog(){

        // The dialog is built only once; later calls just show it again with its previous text.
        if(mInputDialog==null){
            mInputDialog=new Dialog(this,R.style.main_menu_dialog);

            Window dialogWindow=mInputDialog.getWindow();
            dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams lp=dialogWindow.getAttributes();
            lp.gravity= Gravity.CENTER;
            mInputDialog.onWindowAttributesChanged(lp);
            mInputDialog.setCanceledOnTouchOutside(true);
            View view= LayoutInflater.from(this).inflate(R.layout.addcard_dialog_layout,null);
            TextView tv_title=view.findViewById(R.id.tv_title);
            tv_title.setText("请输入充电枪编号");
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInputDialog.dismiss();
                }
            });

            view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final String pileId=et_text.getText().toString();

                    // Empty input is ignored and the dialog stays open.
                    if(TextUtils.isEmpty(pileId)) return;

                    mInputDialog.dismiss();

                    getGunInfo(pileId);

                }
            });

            et_text=view.findViewById(R.id.et_text);

            // The width is the screen width minus Util.dp2px(…, 90); if that returns 270, a
            // 1080-pixel screen gives an 810-pixel dialog.
            mInputDialog.setContentView(view,new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()- (int) Util.dp2px(getResources(),90),
                    LinearLayout.LayoutParams.WRAP_CONTENT));

        }
        mInputDialog.show();
    }

    /**
     * Shows a dialog telling the user to charge through another platform's app. Tapping the shown
     * address copies it to the clipboard, cancel closes the dialog and restarts scanning after 2
     * seconds, and confirm opens the address with ACTION_VIEW and closes this screen.
     */
    private void otherPlatformDialog(String platfom,String url){

        final Dialog dialog=new Dialog(this,R.style.main_menu_dialog);

        Window dialogWindow=dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        lp.gravity= Gravity.CENTER;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        // This later call overrides the one before it, so outside touches do not close the dialog
        // and only its buttons do.
        dialog.setCanceledOnTouchOutside(false);

        View view= LayoutInflater.from(this).inflate(R.layout.platform_dialog_layout,null);

        TextView tv_title=view.findViewById(R.id.tv_title);

        tv_title.setText("请下载"+platfom+"APP充电");

        final TextView tv_url=view.findViewById(R.id.tv_url);

        tv_url.setText(url);

        tv_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ClipboardManager clipboardManager=(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clipData = ClipData.newPlainText(null,tv_url.getText().toString());

                clipboardManager.setPrimaryClip(clipData);

                ToastUtil.makeText(ChargingScannerActivity.this,"已复制下载地址");

            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Scanning restarts 2 seconds after the dialog is dismissed rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        barcodeView.resume();
                    }
                },2000);

            }
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                dialog.dismiss();

                finish();



            }
        });

        dialog.setContentView(view,new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()- (int) Util.dp2px(getResources(),90),
                LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog.show();
    }

    /**
     * Handles an id typed into the input dialog. Uri.encode escapes it for the URL path, so "A 1"
     * is sent as "A%201". On success, the id passed on and saved is read back from et_text, which
     * still holds the text just submitted.
     */
    void getGunInfo(final String gunId){

        String url="http://charge-api.example/api/charge/"+Uri.encode(gunId)+"/realTime";

        OkGo.<GunStateInfo>get(url)
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .execute(new JsonCallback<GunStateInfo>(this) {
                    @Override
                    protected void onHandleSuccess(GunStateInfo infoResult) {

                        Intent intent=new Intent(ChargingScannerActivity.this,PrepareChargringActivity.class);

                        final String pileId=et_text.getText().toString();

                        if(TextUtils.isEmpty(pileId)) return;

                        intent.putExtra("id",pileId);

                        PreferenceUtil.getInstance(ChargingScannerActivity.this).saveString(Constant.LAST_PILEID, pileId);

                        startActivity(intent);

                        finish();

                        ToastUtil.makeText(ChargingScannerActivity.this,"枪处于"+infoResult.getStateName()+"状态");

                    }
                });

    }

    /**
     * Fetches the user's current charge order and routes by its state. A null state with both
     * serial and gun id opens OnChargingActivity and keeps this screen. State 1 opens
     * OnChargingActivity and finishes. State 2 opens BillingActivity with the serial and finishes.
     * Anything else shows a "not charging" toast.
     */
    void getUserState(){
        String url="http://charge-api.example/api/charge/order";

        OkGo.<ChargeOrderVo>get(url)
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .execute(new JsonCallback<ChargeOrderVo>(this) {
                    @Override
                    protected void onHandleSuccess(ChargeOrderVo bean) {

                      if(bean.getState()==null && bean.getSerialNumber()!=null && bean.getGunId()!=null){

                          Intent intent=new Intent(ChargingScannerActivity.this,OnChargingActivity.class);
                          intent.putExtra("orderSerial",bean.getSerialNumber());
                          intent.putExtra("gunId",bean.getGunId());
                          startActivity(intent);

                      }else if(bean.getState()!=null && bean.getState()==1){

                        Intent  intent=new Intent(ChargingScannerActivity.this,OnChargingActivity.class);
                          intent.putExtra("orderSerial",bean.getSerialNumber());
                          intent.putExtra("gunId",bean.getGunId());
                        startActivity(intent);
                        finish();

                    }else if (bean.getState()!=null && bean.getState()==2){

                        Intent  intent=new Intent(ChargingScannerActivity.this,BillingActivity.class);
                        intent.putExtra("orderSerial",bean.getSerialNumber());
                        startActivity(intent);
                        finish();

                    }else {

                          ToastUtil.makeText(ChargingScannerActivity.this,"当前没有充电");

                      }

                    }
                });

    }

    /**
     * There are three cases. A 68-character code with the fixed 15-character prefix opens the
     * other-platform dialog. A code with text after its first '=' is reduced to the piece between
     * the first and second '='. Anything else is used whole. For example, "x?id=123" becomes
     * "123", "a=b=c" becomes "b", and "abc=" has nothing after '=' and is used whole.
     */
    public void handleScanResult(String code) {

        if (code.length() == 68 && code.substring(0, 15).equals("aGFwcHlldjovL3B")) {
            otherPlatformDialog("畅的", "http://www.happyev.com/mobile/charge/intro_charge.html");
            return;
        }else if(code.indexOf("=")!=-1 && code.length()>code.indexOf("=")+1){
            String temp=code.split("=")[1];
            scannerCharge(temp);
            return;
        }
        scannerCharge(code);
    }

    /**
     * Same real-time lookup as getGunInfo, but keyed by the scanned id. The error path has to
     * restart the camera because barcodeResult paused it.
     */
    private void scannerCharge(final String gunId)  {

        String url="http://charge-api.example/api/charge/"+Uri.encode(gunId)+"/realTime";

        OkGo.<GunStateInfo>get(url)
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .execute(new JsonCallback<GunStateInfo>(this) {
                    @Override
                    protected void onHandleSuccess(GunStateInfo infoResult) {

                        Intent intent=new Intent(ChargingScannerActivity.this,PrepareChargringActivity.class);

                        intent.putExtra("id",gunId);

                        // The id is saved before navigating, so it is stored even though this
                        // screen finishes right after.
                        PreferenceUtil.getInstance(ChargingScannerActivity.this).saveString(Constant.LAST_PILEID, gunId);

                        startActivity(intent);

                        finish();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // This screen has closed, so its camera stays released.
                                if (!isFinishing()) barcodeView.resume();
                            }
                        },2000);

                        ToastUtil.makeText(ChargingScannerActivity.this,"枪处于"+infoResult.getStateName()+"状态");

                    }

                    @Override
                    public void onError(Response<GunStateInfo> response) {
                        // The base JsonCallback error handling runs first, then the scanned text
                        // is shown in the scanner status and decoding restarts after 2 seconds.
                        super.onError(response);
                        barcodeView.setStatusText(scanStr);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                barcodeView.resume();
                            }
                        },2000);
                    }
                });

    }
}
