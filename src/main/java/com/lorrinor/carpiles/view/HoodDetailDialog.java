/*
 * Shows a bottom-anchored dialog that summarises one charging station, using the
 * StationListVo.ContentBean passed to the constructor. onCreate binds the views and fills them in
 * one of two ways. A station with a null type gets pile counts per current type, a price and tags.
 * A station whose type is "OTHER" gets a single pile total, the company name and a fixed price
 * note. The type string chosen there is kept in a field and passed on when the detail screen
 * opens, while the navigation button closes the dialog and opens a popup for picking a map app.
 */
package com.lorrinor.carpiles.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.lorrinor.carpiles.base.Constant;
import com.lxj.xpopup.XPopup;
import com.yang.flowlayoutlibrary.FlowLayout;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.HoodDetailActivity;
import com.lorrinor.carpiles.beans.StationListVo;
import com.lorrinor.carpiles.popup.NaviBottomPopup;
import com.lorrinor.carpiles.utils.MapNaviUtils;
import com.lorrinor.carpiles.utils.PreferenceUtil;
import com.lorrinor.carpiles.utils.StringUtils;
import com.lorrinor.carpiles.utils.ToastUtil;
import com.lorrinor.carpiles.utils.Util;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Handles clicks from its own two buttons, telling them apart by view id.
 */
public class HoodDetailDialog extends Dialog implements View.OnClickListener{
    private Context context;
    TextView tv_station_name;
    TextView tv_station_address;
    TextView tv_station_distance;
    TextView tv_ac_hood;
    TextView tv_dc_hood;
    TextView tv_open_time;
    TextView tv_goto_navi;
    TextView tv_goto_detail;
    TextView tv_price;
    TextView tv_time;
    TextView tv_price_other;
    FlowLayout flowlayout;
    LinearLayout ll_price;
    private StationListVo.ContentBean stationDetail;
    /**
     * Stays empty for a station with a null type and becomes "other" for an "OTHER" station; it is
     * read only when the detail screen is opened.
     */
    private String type="";
    public HoodDetailDialog(Context context,StationListVo.ContentBean stationDetail) {
        super(context, R.style.main_menu_dialog);
        this.context=context;
        this.stationDetail=stationDetail;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hood_detail_dialog);

        Window window = this.getWindow();
        // The sheet is docked at the bottom edge, and the animation style applies when it shows
        // and dismisses.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // 设置宽度
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置高度
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        tv_station_name =findViewById(R.id.tv_station_name);
        tv_station_address =findViewById(R.id.tv_station_address);
        tv_station_distance =findViewById(R.id.tv_station_distance);
        tv_dc_hood =findViewById(R.id.tv_dc_hood);
        tv_ac_hood =findViewById(R.id.tv_ac_hood);
        tv_open_time =findViewById(R.id.tv_open_time);
        tv_goto_navi =findViewById(R.id.tv_goto_navi);
        tv_goto_navi.setOnClickListener(this);
        tv_goto_detail =findViewById(R.id.tv_goto_detail);
        tv_goto_detail.setOnClickListener(this);
        tv_price =findViewById(R.id.tv_price);
        tv_time =findViewById(R.id.tv_time);
        ll_price =findViewById(R.id.ll_price);
        tv_price_other =findViewById(R.id.tv_price_other);
        flowlayout =findViewById(R.id.flowlayout);

        tv_station_address.setText(stationDetail.getStationVo().getAddress());
        // The start point is the last location saved in preferences, with 0 as the default when
        // none was saved. The distance label is therefore filled only when both coordinates are
        // non-zero, and otherwise keeps its layout text.
        float laStart= PreferenceUtil.getInstance(context).getFloat(Constant.LATITUDE,0F);
        float loStart= PreferenceUtil.getInstance(context).getFloat(Constant.LONGITUDE,0F);
        if (laStart != 0 && loStart != 0) {
            LatLng start = new LatLng(laStart, loStart);
            LatLng end = new LatLng(stationDetail.getStationVo().getPileLatitude(), stationDetail.getStationVo().getPileLongitde());
            // The value from calcDistance is divided by 1000 before the km suffix is added, so
            // 2500 becomes 2.5 and is then formatted by float2last2.
            tv_station_distance.setText(StringUtils.float2last2(Util.calcDistance(start, end) / 1000F) + "km");
        }
        // A null type marks a regular station. Only null and the exact string "OTHER" are handled,
        // so any other type leaves the name, counts and price as the layout sets them and leaves
        // type empty.
        if (stationDetail.getStationVo().getType()==null){
            tv_station_name.setText(stationDetail.getStationVo().getName());
            type="";
            // A current type with no piles is hidden. Otherwise the line lists the total, in-use
            // and free counts, and the maintenance count is appended only when it is above zero,
            // e.g. 4 DC piles with 1 servicing get the extra segment.
            if (stationDetail.getDcPileCount() == 0) {
                tv_dc_hood.setVisibility(View.GONE);
            } else {
                tv_dc_hood.setVisibility(View.VISIBLE);
                if (stationDetail.getDcPileServicingCount() > 0) {
                    tv_dc_hood.setText("直流:总数:" + stationDetail.getDcPileCount() + " 个,"
                            +"使用中" + stationDetail.getDcPileUseCount() + "个,"
                            +"可使用" + stationDetail.getDcPileFreeCount() + "个,"
                            +"维护中" + stationDetail.getDcPileServicingCount());
                } else {
                    tv_dc_hood.setText("直流:总数:" + stationDetail.getDcPileCount() +  " 个,"
                            +"使用中" + stationDetail.getDcPileUseCount() + "个,"
                            +"可使用" + stationDetail.getDcPileFreeCount() + "个");
                }

            }
            // AC piles follow the same hide-or-list rule as the DC line above.
            if (stationDetail.getAcPileCount() == 0) {
                tv_ac_hood.setVisibility(View.GONE);
            } else {
                tv_ac_hood.setVisibility(View.VISIBLE);
                if (stationDetail.getAcPileServicingCount() > 0) {
                    tv_ac_hood.setText("交流:总数:" + stationDetail.getAcPileCount() + " 个,"
                            +"使用中" + stationDetail.getAcPileUseCount() + "个,"
                            +"可使用" + stationDetail.getAcPileFreeCount() + "个,"
                            +"维护中" + stationDetail.getAcPileServicingCount());
                } else {
                    tv_ac_hood.setText("交流:总数:" + stationDetail.getAcPileCount() + " 个," 
                            +"使用中" + stationDetail.getAcPileUseCount() + "个,"
                            +"可使用" + stationDetail.getAcPileFreeCount() + "个");
                }


            }
            if (stationDetail.getCurrentPrice() != null) {
                // Rounded half up to two places, so 1.235 shows as 1.24; a null price leaves the
                // layout text in place.
                tv_price.setText(stationDetail.getCurrentPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
            tv_time.setText("("+stationDetail.getCurrentPriceTime()+")");
            // Tags arrive as one comma-separated string, so "a,b" becomes two items in the flow
            // layout, while a null or empty string hides the layout.
            if (stationDetail.getTags()!=null && stationDetail.getTags().length() > 0) {
                String[] tags=stationDetail.getTags().split(",");
                flowlayout.setVisibility(View.VISIBLE);
                List<String> strings= Arrays.asList(tags);
                flowlayout.setViews(strings,null);
            } else {
                flowlayout.setVisibility(View.GONE);
            }
            // The regular price row is shown and the partner price note hidden; the OTHER branch
            // does the reverse.
            ll_price.setVisibility(View.VISIBLE);
            tv_price_other.setVisibility(View.GONE);
        } else if (stationDetail.getStationVo().getType().equals("OTHER")){
            tv_ac_hood.setVisibility(View.GONE);
            tv_dc_hood.setVisibility(View.VISIBLE);
            // Partner stations only report an overall pile total, so it goes in the DC line and
            // the AC line is hidden.
            tv_dc_hood.setText("总数:"+stationDetail.getCountPile());
            type="other";
            // The company name is appended in parentheses after the station name.
            tv_station_name.setText(stationDetail.getStationVo().getName()+"("+stationDetail.getStationVo().getCompanyName()+")");
            flowlayout.setVisibility(View.GONE);
            ll_price.setVisibility(View.GONE);
            tv_price_other.setVisibility(View.VISIBLE);
            tv_price_other.setText("电费 (元/度)以合作企业充电费用为准");
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_goto_navi:
                // The dialog is closed first, and the picker popup is then built from the same
                // context.
                dismiss();
                naviMap(stationDetail.getStationVo());
                break;
            case R.id.tv_goto_detail:
                // The dialog stays open while the detail screen starts. That screen receives the
                // station id as hoodId and the type chosen in onCreate.
                Intent goDetail=new Intent(context, HoodDetailActivity.class);
                goDetail.putExtra("hoodId",stationDetail.getStationVo().getStationId());
                goDetail.putExtra("type",type);

                context.startActivity(goDetail);
                break;
        }
    }
    /**
     * Reads the stored start location again at click time, then shows the app picker. A 0
     * coordinate is passed through unchanged when no location was saved.
     */
    private void naviMap(StationListVo.ContentBean.StationVoBean stationVoBean){
        float laStart= PreferenceUtil.getInstance(context).getFloat(Constant.LATITUDE,0F);
        float loStart= PreferenceUtil.getInstance(context).getFloat(Constant.LONGITUDE,0F);

        final NaviBottomPopup pop=(NaviBottomPopup) new XPopup.Builder(context).autoOpenSoftInput(true)
                .asCustom(new NaviBottomPopup(context))
                .show();

        // The listener is attached after show(). Each handler checks that its app is installed
        // before launching navigation from "我的位置" to the station's pile coordinates and address.
        pop.setOnSendClickListener(new NaviBottomPopup.OnSendClickListener() {
            @Override
            public void onBaiduClick() {
                boolean isBaiDu= MapNaviUtils.isBaiduMapInstalled();
                if (isBaiDu)
                {
                    MapNaviUtils.openBaiDuNavi(context,laStart,loStart,"我的位置",stationVoBean.getPileLatitude(),stationVoBean.getPileLongitde(),stationVoBean.getAddress());
                }else {
                    // Without the app, a toast appears and a confirm dialog offers to open the
                    // app's download page in a browser; cancel only closes the dialog.
                    ToastUtil.makeText(context,"您还未安装百度地图！");
                    new AlertDialog.Builder(context)
                            .setMessage("下载百度地图？")
                            .setNegativeButton("取消",null)
                            .setPositiveButton("下载", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {

                                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://map.baidu.com/zt/client/index/"));
                                    context.startActivity(intent);
                                }
                            }).show();
                }

            }

            @Override
            public void onGDClick() {
                boolean isGd= MapNaviUtils.isGdMapInstalled();
                if (isGd)
                {
                    MapNaviUtils.openGaoDeNavi(context,laStart,loStart,"我的位置",stationVoBean.getPileLatitude(),stationVoBean.getPileLongitde(),stationVoBean.getAddress());
                }else {
                    // Uses the same fallback as the other map choice, with the two buttons added
                    // in the opposite order.
                    ToastUtil.makeText(context,"您还未安装高德地图！");
                    new AlertDialog.Builder(context)
                            .setMessage("下载高德地图？")
                            .setPositiveButton("下载", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.autonavi.com/"));
                                    context.startActivity(intent);
                                }
                            }).setNegativeButton("取消",null).show();
                }
            }
        });
    }
}
