/*
 * Lets the user add or change their car plate number through a popup keyboard attached to an input
 * view. onCreate attaches the keyboard, sets the heading text from whether the cached user info
 * already has a number, and pre-fills that number if there is one. It then registers a listener
 * that calls submit only when the user finishes typing the number themselves. submit sends the
 * number as JSON with the stored token header. On success it writes the number into the cached
 * user info and closes the screen; on error it only hides the progress dialog.
 */
package com.lorrinor.carpiles.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.CarNo;
import com.lorrinor.carpiles.beans.UserInfo;
import com.lorrinor.carpiles.callback.Convert;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.keyboard.OnInputChangedListener;
import com.lorrinor.carpiles.keyboard.PopupKeyboard;
import com.lorrinor.carpiles.keyboard.view.InputView;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;

public class LicenseNumActivity extends AbsActivity {


    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.input_view)
    InputView inputView;
    @BindView(R.id.cardView)
    CardView cardView;

    /**
     * Created in onCreate and attached to inputView. Its controller holds the typed number, and
     * its keyboard engine decides what the keys offer.
     */
    private PopupKeyboard mPopupKeyboard;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_num);
        ButterKnife.bind(this);
        setTitle("我的车牌");

        mPopupKeyboard = new PopupKeyboard(this);
        mPopupKeyboard.attach(inputView,this);

        // A null plate number means "add", and anything else means "change". An empty string
        // counts as an existing number here.
        if (PreferenceUtils.getInstance().getUserInfo().getCarNo() == null){
            tvCarType.setText("添加车牌");
        }else{
            tvCarType.setText("修改车牌");
            // The stored number is loaded into the controller so the user edits it rather than
            // starting from blank.
            mPopupKeyboard.getController().updateNumber(PreferenceUtils.getInstance().getUserInfo().getCarNo());
        }

        // set a custom province name
        mPopupKeyboard.getKeyboardEngine().setLocalProvinceName("河南省");

        mPopupKeyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onChanged(String number, boolean completed) {
            }

            @Override
            public void onCompleted(String number, boolean isAutoCompleted) {
                // Completions reported as automatic are ignored, so only a number the user
                // finishes by hand dismisses the keyboard and is sent to the server.
                if (!isAutoCompleted) {
                    mPopupKeyboard.dismiss(LicenseNumActivity.this);
                    submit(number);
                }
            }
        }).setDebugEnabled(true)
                .tryLockNewEnergyType(true);
    }

    /**
     * Sends one update request for the given number. The progress dialog shown here is closed in
     * both the success and error callbacks.
     */
    private void submit(String number) {
        showProgressDialog();
        CarNo carNo = new CarNo();
        carNo.setCarNo(number);
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", PreferenceUtils.getInstance().getToken());
        OkGo.<String>post("http://charging-server.example/api/user/updateUserCar")
                .tag(this)
                .headers(headers)
                .upJson(Convert.toJson(carNo))
                .execute(new JsonCallback<String>(this) {
                    @Override
                    protected void onHandleSuccess(String o) {
                        ToastUtil.makeText(LicenseNumActivity.this, "更改成功");
                        // The cached user info is rewritten only after the server accepts the
                        // change, so the local copy never shows a number the server rejected.
                        UserInfo userInfo = PreferenceUtils.getInstance().getUserInfo();
                        userInfo.setCarNo(number);
                        PreferenceUtils.getInstance().saveUserInfo(userInfo);
                        dismissProgressDialog();
                        // On success the screen closes. On error it stays open with the keyboard
                        // already dismissed.
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The activity stays open after a failure, so the user can enter the
                        // number again and retry.
                        dismissProgressDialog();
                    }
                });
    }
}
