/*
 * Drives the screen where a user picks how a charging session should end and then starts it on a
 * charging gun. onCreate reads the gun id from the launching Intent and fires two independent
 * requests: one for the gun's live state and one for the account balance. When the gun state
 * arrives, the header views are filled and the four tab fragments are built from that state.
 * startCharging later reads the selected tab, the values the fragments pushed back through
 * setPriceTotal and the balance, posts a start request, and on success hands off to
 * LinkedPileActivity.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.FragmentsAdapter;
import com.lorrinor.carpiles.beans.Account;
import com.lorrinor.carpiles.beans.GunStateInfo;
import com.lorrinor.carpiles.beans.ResponseBean;
import com.lorrinor.carpiles.beans.StartCharge;
import com.lorrinor.carpiles.callback.Convert;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.fragments.BasePrepareChargingFragment;
import com.lorrinor.carpiles.fragments.PrepareChargingByDegreeFragment;
import com.lorrinor.carpiles.fragments.PrepareChargingByMoneyFragment;
import com.lorrinor.carpiles.fragments.PrepareChargingByTimeFragment;
import com.lorrinor.carpiles.fragments.PrepareChargingUtilFullFragment;
import com.lorrinor.carpiles.type.ChargeEndType;
import com.lorrinor.carpiles.utils.LogUtils;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.utils.ToastUtil;
import com.lorrinor.carpiles.view.PagerSlidingTabStrip2;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PrepareChargringActivity extends AbsActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_charing_pile_idcard)
    TextView tvCharingPileIdcard;
    @BindView(R.id.tv_charing_pile_type)
    TextView tvCharingPileType;
    @BindView(R.id.tv_charing_pile_state)
    TextView tvCharingPileState;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip2 tabs;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_start_charging)
    TextView tvStartCharging;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_price_current)
    TextView tvPriceCurrent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_price_current)
    LinearLayout llPriceCurrent;
    FragmentsAdapter mAdapter;
    PrepareChargingByMoneyFragment byMoneyFragment;
    private GunStateInfo gunStateInfo;
    PrepareChargingByDegreeFragment byDegreeFragment;
    PrepareChargingByTimeFragment byTimeFragment;
    PrepareChargingUtilFullFragment utilFullFragment;
    /**
     * Last degree value a fragment reported through setPriceTotal; when non-null it replaces
     * whatever amount or degree text startCharging would otherwise read for tabs 0 and 1.
     */
    private BigDecimal mDegree;
    /**
     * gunId comes from the "id" Intent extra and is used in both the realtime and start URLs;
     * mTime is the time-tab value reported through setPriceTotal and is sent as-is when tab 2 is
     * active.
     */
    String gunId;private String mTime="";


    /**
     * Bound by the ButterKnife binding to the start button; all validation happens in
     * startCharging.
     */
    @OnClick(R.id.tv_start_charging)
    void tv_start_charging() {
        startCharging();
    }

    /**
     * Public callback for the tab fragments: shows the computed total and stores the degree and
     * time values that startCharging reads later, so the latest call before the button press wins.
     */
    public void setPriceTotal(String priceTotal, BigDecimal mDegree, String mTime) {
        tvPrice.setText(priceTotal);
        this.mDegree = mDegree;
        this.mTime = mTime;
    }

    public void setTvYuanVisibility(int visibility) {
        tvYuan.setVisibility(visibility);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepare_chargring);
        ButterKnife.bind(this);
        setTitle("充电订单");
        // Read before getPileInfo because the same id is reused for the start request in
        // startCharging.
        gunId = getIntent().getStringExtra("id");
        // The two requests run in parallel with no ordering; until the balance reply lands,
        // useableMoney keeps its default of 0, so the 100-yuan checks in startCharging fail in the
        // meantime.
        getPileInfo(gunId);
        getUserBalance();
    }

    /**
     * Page list whose order (money, degree, time, auto-full) fixes the positions 0 to 3 that
     * onPageSelected, startCharging and ChargeEndType.getTypeByPosition all rely on.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Builds the four pages from gunStateInfo, so it must only run after that field is set;
     * getPileInfo schedules it only on success.
     */
    private void addFragments() {
        String[] titles = new String[]{"按金额充", "按度数充", "按时间充", "自动充满"};
        byDegreeFragment = new PrepareChargingByDegreeFragment();
        byMoneyFragment = new PrepareChargingByMoneyFragment();
        byTimeFragment = new PrepareChargingByTimeFragment();
        Bundle bundle = new Bundle();
        Bundle bundle2 = new Bundle();
        // The money tab gets service charge, parking charge and description, but not the electric
        // charge that the degree tab receives.
        bundle.putSerializable("serviceCharge", gunStateInfo.getServiceCharge());
        bundle.putSerializable("parkingCharge", gunStateInfo.getParkingCharge());
        bundle.putSerializable("description", gunStateInfo.getDescription());
        byMoneyFragment.setArguments(bundle);

        // The auto-full tab only receives the auto-charge description text under the key "string".
        utilFullFragment = new PrepareChargingUtilFullFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("string", gunStateInfo.getChargeAutoDesc());
        utilFullFragment.setArguments(bundle1);

        fragments.add(byMoneyFragment);

        Bundle bundle3 = new Bundle();
        // The degree tab's bundle is the money set plus the electric charge.
        bundle3.putSerializable("electricCharge", gunStateInfo.getElectricCharge());
        bundle3.putSerializable("serviceCharge", gunStateInfo.getServiceCharge());
        bundle3.putSerializable("parkingCharge", gunStateInfo.getParkingCharge());
        bundle3.putSerializable("description", gunStateInfo.getDescription());

        // The time tab gets the money set plus the charge-time description under "string", the
        // same key the auto-full tab uses for its own text.
        bundle2.putSerializable("serviceCharge", gunStateInfo.getServiceCharge());
        bundle2.putSerializable("parkingCharge", gunStateInfo.getParkingCharge());
        bundle2.putSerializable("description", gunStateInfo.getDescription());
        bundle2.putString("string", gunStateInfo.getChargeTimeDesc());

        byDegreeFragment.setArguments(bundle3);
        byTimeFragment.setArguments(bundle2);
        fragments.add(byDegreeFragment);
        fragments.add(byTimeFragment);
        fragments.add(utilFullFragment);
        mAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(mAdapter);
        // A limit of 4 keeps every page alive, so the fragment edit texts read in startCharging
        // remain available on whichever tab is selected.
        viewpager.setOffscreenPageLimit(4);
        tabs.setViewPager(viewpager);
        // The listener is registered on the tab strip, not on the pager, so page changes reach
        // onPageSelected through the strip.
        tabs.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Refreshes the newly shown fragment through initMoney, which relies on every page being a
        // BasePrepareChargingFragment; any failure is caught and only printed.
        viewpager.setCurrentItem(position);
        try {
            ((BasePrepareChargingFragment) fragments.get(position)).initMoney();
            // The time and auto-full tabs have no upfront total, so the total label and price are
            // hidden; INVISIBLE keeps their layout space so the bar does not shift.
            if (position == 2 || position == 3) {
                tvTag.setVisibility(View.INVISIBLE);
                tvPrice.setVisibility(View.INVISIBLE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    void getPileInfo(String code) {
        // Fetches the gun's live state with the stored token as a header; on success the state is
        // cached and the pages are built.
        OkGo.<GunStateInfo>get("http://charge-api.example/api/charge/" + code + "/realTime")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .execute(new JsonCallback<GunStateInfo>(this) {
                    @Override
                    protected void onHandleSuccess(GunStateInfo gunStateInfo) {
                        try {
                            // Cached first so that startCharging's null guard passes and
                            // addFragments has data to read.
                            PrepareChargringActivity.this.gunStateInfo = gunStateInfo;
                            tvCharingPileState.setText("充电桩状态:" + gunStateInfo.getStateName());
                            tvCharingPileType.setText("充电桩类型:" + gunStateInfo.getPileTypeName());
                            tvCharingPileIdcard.setText(gunStateInfo.getGunId());
                            if (gunStateInfo.getCurrentPrice() != null) {
                                // The current price is rounded half-up to two decimals, for
                                // example 1.235 is shown as "1.24" and 1.2 as "1.20"; a null price
                                // leaves the view untouched.
                                tvPriceCurrent.setText(gunStateInfo.getCurrentPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                            }
                            tvTime.setText("(" + gunStateInfo.getCurrentPriceTime() + ")");
                            // addFragments runs 100 ms later through a Handler rather than inline.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    addFragments();
                                }
                            }, 100);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    void startCharging() {

        // No start is possible until the gun state has loaded.
        if (gunStateInfo == null) {
            return;
        }
        String writePrice = "";
        //获取当前tab
        int currentItem = viewpager.getCurrentItem();
        // Money tab. An empty or "0" entry falls back to mDegree, or to the displayed total if
        // mDegree is null; a non-empty entry is still replaced by mDegree when one is set.
        if (currentItem == 0 && byMoneyFragment != null) {
            //按金额充
            writePrice = byMoneyFragment.getEditText().getText().toString();
            if (TextUtils.isEmpty(writePrice) || "0".equals(writePrice)) {
                if (mDegree == null) {
                    writePrice = tvPrice.getText().toString();
                } else {
                    writePrice = String.valueOf(mDegree);
                }
            } else {
                // Example: the user typed "50"; with mDegree null, "50" is sent, and with mDegree
                // 12.5, "12.5" is sent instead.
                if (mDegree != null) {
                    writePrice = String.valueOf(mDegree);
                }
            }

        } else if (currentItem == 1 && byDegreeFragment != null) {
            // Degree tab, using the same fallback and override rules as the money tab but reading
            // the degree fragment's input.
            writePrice = byDegreeFragment.getEditText().getText().toString();
            if (TextUtils.isEmpty(writePrice) || "0".equals(writePrice)) {
                if (mDegree == null) {
                    writePrice = tvPrice.getText().toString();
                } else {
                    writePrice = String.valueOf(mDegree);
                }
            } else {
                if (mDegree != null) {
                    writePrice = String.valueOf(mDegree);
                }
            }
        } else if (currentItem == 2 && byTimeFragment != null) {
            //时间
            writePrice = mTime;
            // Time-based charging requires at least 100 yuan of usable balance, as last fetched by
            // getUserBalance.
            if (useableMoney < 100) {
                ToastUtil.makeText(this, "按时间充电可用余额不能低于100元");
                return;
            }
        } else if (currentItem == 3) {
            //自动充满
            writePrice = "0";
            // Auto-full sends 0 as its end value and has the same 100-yuan balance floor.
            if (useableMoney < 100) {
                ToastUtil.makeText(this, "自动充满可用余额不能低于100元");
                return;
            }
        }
        // The dialog is dismissed only in the success or error callbacks of the start request.
        showProgressDialog();
        LogUtils.e(currentItem);
        StartCharge startCharge = new StartCharge();
        // Maps the tab position to the end-type code sent to the server, so the tab order must
        // match ChargeEndType's position mapping.
        startCharge.setChargeEndType(ChargeEndType.getTypeByPosition(currentItem).getCode());
        // Double.parseDouble requires writePrice to be numeric text, for example "12.5" becomes
        // 12.5.
        startCharge.setChargeEndValue(Double.parseDouble(writePrice));
        OkGo.<ResponseBean>post("http://charge-api.example/api/charge/" + gunId + "/start")
                .tag(this)
                .headers("token", PreferenceUtils.getInstance().getToken())
                .upJson(Convert.toJson(startCharge))
                .execute(new JsonCallback<ResponseBean>(this) {
                    @Override
                    protected void onHandleSuccess(ResponseBean responseBean) {
                        try {
                            dismissProgressDialog();
                            // The response value is passed on as the order serial together with
                            // the gun id, and this screen finishes so Back does not return to it.
                            Intent intent = new Intent(PrepareChargringActivity.this, LinkedPileActivity.class);
                            intent.putExtra("orderSerial", responseBean.getValue());
                            intent.putExtra("gunId", gunId);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean> response) {
                        super.onError(response);
                        // Only the dialog is cleared on error, so the user stays on this screen
                        // and can retry.
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Usable balance from the last successful account fetch; stays 0 until then.
     */
    private float useableMoney;

    public void getUserBalance() {
        String token = PreferenceUtils.getInstance().getToken();
        HttpHeaders headers = new HttpHeaders();
        // The token header is added only when a token is stored.
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        OkGo.<Account>get("http://charge-api.example/api/user/account")
                .headers(headers)
                .tag(this)
                .execute(new JsonCallback<Account>(this) {
                    @Override
                    protected void onHandleSuccess(Account bean) {
                        // Only the usable balance is kept from the account reply; it gates the
                        // time and auto-full tabs.
                        useableMoney = bean.getUseableBalance();
                    }
                });
    }

}
