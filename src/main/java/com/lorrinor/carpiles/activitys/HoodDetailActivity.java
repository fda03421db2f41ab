/*
 * Shows the details of one charging station, identified by the hoodId and type extras in the
 * launching Intent. onCreate binds the views and calls search, which picks one of two endpoints by
 * type. The value other loads a cooperative-company station; any other value loads a regular
 * station. Each success callback fills the bound views from the response and works out the
 * distance from a location saved in preferences. For regular stations it also builds the
 * per-period fee rows through addView and the tag flow layout. Tapping the scanner icon opens
 * ChargingScannerActivity.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrinor.carpiles.base.Constant;
import com.lzy.okgo.OkGo;
import com.yang.flowlayoutlibrary.FlowLayout;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.beans.CooperativeCompanyStationVo;
import com.lorrinor.carpiles.beans.ElectricFee;
import com.lorrinor.carpiles.beans.StationVo;
import com.lorrinor.carpiles.callback.DialogCallback;
import com.lorrinor.carpiles.utils.ImageLoaderUtils;
import com.lorrinor.carpiles.utils.PreferenceUtil;
import com.lorrinor.carpiles.utils.StringUtils;
import com.lorrinor.carpiles.utils.Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

/**
 * Fields marked BindView stay null until ButterKnife.bind runs in onCreate, and their ids must
 * keep matching views in the hood_detail layout.
 */
public class HoodDetailActivity extends AbsActivity {

    @BindView(R.id.hood_image)
    ImageView hood_image;
    @BindView(R.id.hood_name)
    TextView hood_name;
    /**
     * Station id from the hoodId extra, appended directly to the request path in search.
     */
    String stationId;
    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.electric_cost)
    TextView electric_cost;
    @BindView(R.id.service_cost)
    TextView service_cost;
    @BindView(R.id.stop_cost)
    TextView stop_cost;
    @BindView(R.id.charging_state)
    TextView charging_state;
    @BindView(R.id.charging_state2)
    TextView chargingState2;
    @BindView(R.id.open_time)
    TextView open_time;
    @BindView(R.id.electric_type)
    TextView electric_type;
    @BindView(R.id.electric_power)
    TextView electric_power;
    @BindView(R.id.electric_current)
    TextView electric_current;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.rl_hood_img)
    RelativeLayout rlHoodImg;

    @BindView(R.id.ll_fee)
    LinearLayout llFee;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_canUse)
    TextView tvCanUse;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    /**
     * Intent extra that selects the request branch in search; the value other chooses the
     * cooperative-company endpoint.
     */
    String type;
    /**
     * Set only on the cooperative branch, where it holds the path constant used to build the
     * request.
     */
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hood_detail);
        ButterKnife.bind(this);
        setTitle("详情");

        // Both extras are read before search because search uses them at once; type is
        // dereferenced with equals, so the launching Intent must carry it.
        stationId = getIntent().getStringExtra("hoodId");
        type = getIntent().getStringExtra("type");
        search();
    }


    /**
     * 根据id获取站点详情
     */
    void search() {

        // The two branches parse different response beans and fill the views differently. Both tag
        // the request with this activity and deliver results through DialogCallback.
        if (type.equals("other")) {
            url = Constant.COOPERATIVECOMPANYSTATION_INFO;
            OkGo.<CooperativeCompanyStationVo>get("http://charging-server.example/api/" + url + stationId)
                    .tag(this)
                    .execute(new DialogCallback<CooperativeCompanyStationVo>(this) {
                        @Override
                        protected void onHandleSuccess(CooperativeCompanyStationVo vo) {
                            // All view updates share one try block, so a null nested object such
                            // as a missing station stops the remaining updates. The exception is
                            // only printed, and later views keep their layout text.
                            try {
                                tv_address.setText(vo.getCooperativeCompanyStation().getAddress());

                                electric_cost.setText("电费 (元/度)  以合作企业充电费用为准");
                                electric_type.setText("电流类型:");
                                //电桩状态相关
                                CooperativeCompanyStationVo.CooperativeCompanyPileCountVoBean cooperativeCompanyPileCountVo = vo.getCooperativeCompanyPileCountVo();
                                //总数
                                charging_state.setText("总数：" + cooperativeCompanyPileCountVo.getAllCount());
                                // Opening hours are a fixed 00:00-24:00, whatever the response
                                // holds.
                                open_time.setText("开放时间: 00:00-24:00");
                                // This replaces the 电流类型 label set just above, so electric_type
                                // ends up showing the parking-fee note.
                                electric_type.setText("说明：停车费并非示例公司充电桩充电的收费项，而是属于第三方停车场的收费项，其定价收费由停车办管理。");
                                // Station name followed by the response's own name in parentheses,
                                // e.g. A and B give A(B).
                                hood_name.setText(vo.getCooperativeCompanyStation().getName() + "(" + vo.getName() + ")");
                                ImageLoaderUtils.loadImageByURL(vo.getCooperativeCompanyStation().getImgUrl(), hood_image, HoodDetailActivity.this, R.drawable.pile120);
                                // 计算距离
                                float mLat = PreferenceUtil.getInstance(HoodDetailActivity.this).getFloat(Constant.LATITUDE, 0);
                                float mLng = PreferenceUtil.getInstance(HoodDetailActivity.this).getFloat(Constant.LONGITUDE, 0);
                                // A saved coordinate of 0 counts as no known location, and the
                                // distance view then keeps its layout text. The calcDistance
                                // result is divided by 1000 and labelled km, so 2500 becomes 2.5
                                // before float2last2 formats it.
                                if (mLat != 0 && mLng != 0) {
                                    LatLng myLoc = new LatLng(mLat, mLng);
                                    LatLng pileLatLon = new LatLng(vo.getCooperativeCompanyStation().getPileLatitude(), vo.getCooperativeCompanyStation().getPileLongitde());
                                    tv_distance.setText(StringUtils.float2last2(Util.calcDistance(myLoc, pileLatLon) / 1000) + "km");
                                }
                                // Service type 1 shows as dedicated pile and 2 as open to the
                                // public; any other value leaves the view unchanged.
                                if (vo.getCooperativeCompanyStation().getServiceType() == 1) {
                                    tvServiceType.setText("专用电桩");
                                } else if (vo.getCooperativeCompanyStation().getServiceType() == 2) {
                                    tvServiceType.setText("对外开放");
                                }
                                // Cooperative responses carry no current price, so the price row
                                // is hidden.
                                llPrice.setVisibility(View.GONE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
        } else {
            OkGo.<StationVo>get("http://charging-server.example/api/" + Constant.STATION_INFO + stationId)
                    .tag(this)
                    .execute(new DialogCallback<StationVo>(this) {
                        @Override
                        protected void onHandleSuccess(StationVo vo) {
                            try {
                                tv_address.setText(vo.getStation().getAddress());
                                // Two-decimal pattern shared by every fee string; 1.2 is shown as
                                // 1.20.
                                DecimalFormat df = new DecimalFormat("0.00");
                                // The fee schedule arrives as a JSON string inside the station and
                                // is parsed with a TypeToken into List<ElectricFee>. When the
                                // string is null, no fee rows are added.
                                String allTimeFeeAndServiceFee = vo.getStation().getAllTimeFeeWithServiceFee();
                                if (allTimeFeeAndServiceFee != null) {
                                    Gson gson = new Gson();
                                    List<ElectricFee> eleFees = gson.fromJson(allTimeFeeAndServiceFee, new TypeToken<List<ElectricFee>>() {
                                    }.getType());
                                    for (ElectricFee fee : eleFees
                                            ) {
                                        // Both fees are summed as BigDecimal. For example, 08:00
                                        // to 12:00 with eleFee 0.8 and serFee 0.4 gives
                                        // "08:00-12:00   1.20元/度", then
                                        // "(基础电费：0.80元/度，服务费：0.40元/度)".
                                        BigDecimal eleFee = new BigDecimal(fee.getEleFee());
                                        BigDecimal serFee = new BigDecimal(fee.getSerFee());
                                        String content = fee.getStart() + "-" + fee.getEnd() + "   " + df.format(eleFee.add(serFee)) + "元/度";
                                        String content2 = "(基础电费："+df.format(new BigDecimal(fee.getEleFee()))+"元/度，服务费："+df.format(new BigDecimal(fee.getSerFee()))+"元/度)";
                                        // Each period adds two TextViews to llFee. The rows
                                        // accumulate, so running search again on this instance
                                        // appends a second set.
                                        addView(content, content2);
                                    }
                                }
                                electric_type.setText("电流类型:");
                                StationVo.PileCountVoBean pileCountVo = vo.getPileCountVo();

                                //直流 电桩状态相关
                                if (pileCountVo.getDcPileServicingCount() <= 0) {
                                    charging_state.setText("直流:总数:" + pileCountVo.getDcPileCount() + " 个,使用中" + pileCountVo.getDcPileUseCount() + "个,可使用" + pileCountVo.getDcPileFreeCount() + "个");
                                } else {
                                    charging_state.setText("直流:总数:" + pileCountVo.getDcPileCount() + " 个,使用中" + pileCountVo.getDcPileUseCount() + "个,可使用" + pileCountVo.getDcPileFreeCount() + "个,维护中" + pileCountVo.getDcPileServicingCount());
                                }
                                //交流 电桩状态相关
                                if (pileCountVo.getAcPileServicingCount() <= 0) {
                                    chargingState2.setText("交流:总数:" + pileCountVo.getAcPileCount() + " 个,使用中" + pileCountVo.getAcPileUseCount() + "个,可使用" + pileCountVo.getAcPileFreeCount() + "个");
                                } else {
                                    chargingState2.setText("交流:总数:" + pileCountVo.getAcPileCount() + " 个,使用中" + pileCountVo.getAcPileUseCount() + "个,可使用" + pileCountVo.getAcPileFreeCount() + "个,维护中" + pileCountVo.getAcPileServicingCount());
                                }
                                open_time.setText("开放时间: 00:00-24:00");
                                // The station description replaces the 电流类型 label set at the top
                                // of this callback.
                                electric_type.setText(vo.getStation().getDescription());
                                hood_name.setText(vo.getStation().getName());
                                ImageLoaderUtils.loadImageByURL(vo.getStation().getImgUrl(), hood_image, HoodDetailActivity.this, R.drawable.pile120);
                                // 计算距离
                                float mLat = PreferenceUtil.getInstance(HoodDetailActivity.this).getFloat(Constant.LATITUDE, 0);
                                float mLng = PreferenceUtil.getInstance(HoodDetailActivity.this).getFloat(Constant.LONGITUDE, 0);
                                if (mLat != 0 && mLng != 0) {
                                    LatLng myLoc = new LatLng(mLat, mLng);
                                    LatLng pileLatLon = new LatLng(vo.getStation().getPileLatitude(), vo.getStation().getPileLongitde());
                                    tv_distance.setText(StringUtils.float2last2(Util.calcDistance(myLoc, pileLatLon) / 1000) + "km");
                                }

                                if (vo.getStation().getServiceType() == 1) {
                                    tvServiceType.setText("专用电桩");
                                } else if (vo.getStation().getServiceType() == 2) {
                                    tvServiceType.setText("对外开放");
                                }
                                // Rounded half-up to two places, so 1.235 shows as 1.24; when the
                                // price is null the layout text stays.
                                if (vo.getCurrentPrice() != null) {
                                    tvPrice.setText(vo.getCurrentPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                                }
                                tvTime.setText("(" + vo.getCurrentPriceTime() + ")");
                                // Comma-separated tags become flow items, so "fast,parking" gives
                                // two items; a null or empty string hides the layout.
                                if (vo.getTags() != null && vo.getTags().length() > 0) {
                                    String[] tag = vo.getTags().split(",");
                                    flowlayout.setVisibility(View.VISIBLE);
                                    List<String> list = Arrays.asList(tag);
                                    flowlayout.setViews(list, null);
                                } else {
                                    flowlayout.setVisibility(View.GONE);
                                }
                                // Summary of free piles, with DC as 快 and AC as 慢; 3 and 5 give
                                // 快3慢5.
                                tvCanUse.setText("快" + pileCountVo.getDcPileFreeCount() + "慢" + pileCountVo.getAcPileFreeCount());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });
        }


    }

    /**
     * Appends two 15sp lines in contentColor to llFee, the combined price first and then its
     * breakdown. It is called once per fee period, in schedule order.
     */
    public void addView(String content,String content2) {
        TextView text = new TextView(this);
        text.setTextSize(15);
        text.setTextColor(getResources().getColor(R.color.contentColor));
        text.setText(content);
        llFee.addView(text);
        TextView text2 = new TextView(this);
        text2.setTextSize(15);
        text2.setTextColor(getResources().getColor(R.color.contentColor));
        text2.setText(content2);
        llFee.addView(text2);
    }
    @OnClick(R.id.iv_scanner)
    public void onClick() {
        // Opens the scanner screen and leaves this activity on the back stack.
        startActivity(new Intent(this,ChargingScannerActivity.class));
    }
}
