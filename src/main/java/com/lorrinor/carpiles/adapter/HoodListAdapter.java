/*
 * Builds the rows of a charging-station list and handles taps on a row and on its navigation
 * button. getView recycles row views through a ViewHolder. Its update method fills every field
 * from one StationListVo.ContentBean. A station with a null type gets a full layout with live pile
 * counts, tags and price, and a station of type "OTHER" gets a reduced layout. Tapping a row opens
 * HoodDetailActivity with the station id and a type flag. The row's go button opens a bottom popup
 * that starts navigation in an external map app. Both the distance label and navigation read the
 * last saved latitude and longitude from PreferenceUtil.
 */
package com.lorrinor.carpiles.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lorrinor.carpiles.utils.ImageLoaderUtils;
import com.lorrinor.carpiles.utils.MapNaviUtils;
import com.lorrinor.carpiles.utils.PreferenceUtil;
import com.lorrinor.carpiles.utils.StringUtils;
import com.lorrinor.carpiles.utils.ToastUtil;
import com.lorrinor.carpiles.utils.Util;

import java.math.BigDecimal;
import java.util.Arrays;

public class HoodListAdapter extends AbsBaseAdapter<StationListVo.ContentBean> {

    public HoodListAdapter(FragmentActivity activity, int itemViewId) {
        super(activity, itemViewId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list offers no recycled view. The ViewHolder is stored
        // as the view's tag, so later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.hood_list_item, null);
            holder.button_goto = convertView.findViewById(R.id.button_goto);
            holder.iv_image = convertView.findViewById(R.id.iv_image);
            holder.hood_name = convertView.findViewById(R.id.hood_name);
            holder.tv_hood_address = convertView.findViewById(R.id.tv_hood_address);
            holder.tv_distance = convertView.findViewById(R.id.tv_distance);
            holder.tv_free_hood = convertView.findViewById(R.id.tv_free_hood);
            holder.tv_total_hood = convertView.findViewById(R.id.tv_total_hood);
            holder.tv_service_type = convertView.findViewById(R.id.tv_service_type);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.flowlayout = convertView.findViewById(R.id.flowlayout);
            holder.ll_price = convertView.findViewById(R.id.ll_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // update runs on every call, for new and recycled rows alike, so it has to overwrite every
        // value an earlier item may have left in the row.
        holder.update(getItem(position));

        return convertView;
    }

    @Override
    public void open(int position) {
        // Positions above zero are shifted down by one, so a tap at position 3 opens item 2, and
        // positions 0 and 1 both resolve to item 0.
        if (position > 0) {
            position -= 1;
        }
        // A shifted position past the last item returns here, before getItem is called.
        if (position >= getCount()) return;
        Intent intent = new Intent(mActivity, HoodDetailActivity.class);
        // The detail screen gets "other" only when the station type is exactly "OTHER". A null
        // type or any other value sends an empty string.
        if (getItem(position).getStationVo().getType() != null && getItem(position).getStationVo().getType().equals("OTHER")) {
            intent.putExtra("type", "other");
        } else {
            intent.putExtra("type", "");
        }
        intent.putExtra("hoodId", getItem(position).getStationVo().getStationId());
        mActivity.startActivity(intent);
    }

    class ViewHolder {
        TextView button_goto;
        ImageView iv_image;
        TextView hood_name;
        TextView tv_hood_address;
        TextView tv_distance;
        TextView tv_free_hood;
        TextView tv_total_hood;
        TextView tv_service_type;
        TextView tv_price;
        TextView tv_time;
        FlowLayout flowlayout;
        LinearLayout ll_price;

        void update(StationListVo.ContentBean info) {
            // Service types 1 and 2 choose one of two labels. Any other value leaves the label as
            // it was.
            if (info.getStationVo().getServiceType() == 1) {
                tv_service_type.setText("专用电桩");
            } else if (info.getStationVo().getServiceType() == 2) {
                tv_service_type.setText("对外开放");
            }
            ImageLoaderUtils.loadImageByURL(info.getStationVo().getImgUrl(), iv_image, mActivity, R.drawable.pile120);
            tv_hood_address.setText(info.getStationVo().getAddress());
            // A new listener is attached on each bind and captures this row's station, so a
            // recycled go button navigates to the station now shown.
            button_goto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    naviMap(info.getStationVo());
                }
            });
            // A null type shows the plain name. "OTHER" hides the price row and appends the
            // company name in parentheses, so name A and company B give "A(B)".
            if (info.getStationVo().getType() == null) {
                hood_name.setText(info.getStationVo().getName());
            } else {
                if (info.getStationVo().getType().equals("OTHER")) {
                    ll_price.setVisibility(View.GONE);
                    hood_name.setText(info.getStationVo().getName() + "(" + info.getStationVo().getCompanyName() + ")");
                }
            }
            // A saved coordinate of 0 is treated as no known location, and in that case the
            // distance label is not updated.
            float lastLatitude = PreferenceUtil.getInstance(mActivity).getFloat(Constant.LATITUDE, 0);
            float lastLongitude = PreferenceUtil.getInstance(mActivity).getFloat(Constant.LONGITUDE, 0);
            if (lastLatitude != 0 && lastLongitude != 0) {
                LatLng currentLatlng = new LatLng(lastLatitude, lastLongitude);//当前圆心经纬度
                LatLng itemLatLng = new LatLng(info.getStationVo().getPileLatitude(), info.getStationVo().getPileLongitde());
                // The computed distance is divided by 1000 before it is shown with a km suffix, so
                // 2345 becomes 2.345 before StringUtils.float2last2 formats it.
                float dis = Util.calcDistance(currentLatlng, itemLatLng) / 1000F;
                tv_distance.setText(StringUtils.float2last2(dis) + "km");//已带km
            }
            // Because rows are recycled, any view that one branch hides is shown again by the
            // other branch.
            if (info.getStationVo().getType() == null) {
                if (info.getDcPileCount() == 0) {
                    tv_total_hood.setVisibility(View.GONE);
                } else {
                    tv_total_hood.setVisibility(View.VISIBLE);
                    // The maintenance count is appended only when it is positive. For example, 4
                    // total, 1 in use, 3 free and 0 in maintenance produces no maintenance part.
                    if (info.getDcPileServicingCount() <= 0) {
                        tv_total_hood.setText("直流:总数:" + info.getDcPileCount() + " 个,使用中" + info.getDcPileUseCount() + "个,可使用" + info.getDcPileFreeCount() + "个");
                    } else {
                        tv_total_hood.setText("直流:总数:" + info.getDcPileCount() + " 个,使用中" + info.getDcPileUseCount() + "个,可使用" + info.getDcPileFreeCount() + "个,维护中" + info.getDcPileServicingCount());
                    }
                }
                if (info.getAcPileCount() == 0) {
                    tv_free_hood.setVisibility(View.GONE);
                } else {
                    tv_free_hood.setVisibility(View.VISIBLE);
                    if (info.getAcPileServicingCount() <= 0) {
                        tv_free_hood.setText("交流:总数:" + info.getAcPileCount() + " 个,使用中" + info.getAcPileUseCount() + "个,可使用" + info.getAcPileFreeCount() + "个");
                    } else {
                        tv_free_hood.setText("交流:总数:" + info.getAcPileCount() + " 个,使用中" + info.getAcPileUseCount() + "个,可使用" + info.getAcPileFreeCount() + "个,维护中" + info.getAcPileServicingCount());
                    }
                }
                // Tags arrive as one comma-separated string, so "a,b" becomes two tag views. A
                // null or empty string hides the flow layout.
                if (info.getTags() != null && info.getTags().length() > 0) {
                    String[] tags = info.getTags().split(",");
                    flowlayout.setVisibility(View.VISIBLE);
                    flowlayout.setViews(Arrays.asList(tags), null);
                } else {
                    flowlayout.setVisibility(View.GONE);
                }
                // The price row is made visible again here because an "OTHER" item bound earlier
                // to this recycled row may have hidden it.
                ll_price.setVisibility(View.VISIBLE);
                if (info.getCurrentPrice() != null) {
                    // The price is rounded half up to two decimals, so 1.235 shows as 1.24 and 1.5
                    // as 1.50. A null price skips this step.
                    tv_price.setText(info.getCurrentPrice().setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                }
                tv_time.setText("(" + info.getCurrentPriceTime() + ")");
            } else if (info.getStationVo().getType().equals("OTHER")) {
                flowlayout.setVisibility(View.GONE);
                if (info.getDcPileCount() == 0) {
                    tv_total_hood.setVisibility(View.GONE);
                } else {
                    tv_total_hood.setVisibility(View.VISIBLE);
                    tv_total_hood.setText("直流:总数:" + info.getDcPileCount() + " 个");
                }
                if (info.getAcPileCount() == 0) {
                    tv_free_hood.setVisibility(View.GONE);
                } else {
                    tv_free_hood.setVisibility(View.VISIBLE);
                    tv_free_hood.setText("交流:总数:" + info.getAcPileCount() + " 个");
                }
                tv_price.setText("电费 (元/度)  以合作企业充电费用为准");
                tv_time.setText("开放时间: 00:00-24:00");
            }


        }
    }


    /**
     * The start point is the last saved location, or 0 when none is saved. The destination is the
     * station's pile coordinates and address.
     */
    private void naviMap(final StationListVo.ContentBean.StationVoBean stationVoBean) {
        final float laStart = PreferenceUtil.getInstance(mActivity).getFloat(Constant.LATITUDE, 0);
        final float loStart = PreferenceUtil.getInstance(mActivity).getFloat(Constant.LONGITUDE, 0);

        // The popup is shown first and its listener is set afterwards. Each callback checks
        // whether its map app is installed before launching navigation.
        NaviBottomPopup naviBottomPopup = (NaviBottomPopup) new XPopup.Builder(mActivity)
                .autoOpenSoftInput(true)
                .asCustom(new NaviBottomPopup(mActivity));
        naviBottomPopup.show();
        naviBottomPopup.setOnSendClickListener(new NaviBottomPopup.OnSendClickListener() {
            @Override
            public void onBaiduClick() {
                // When the app is missing, the user gets a toast and a dialog. The dialog's
                // positive button opens the app's download page with ACTION_VIEW.
                if (MapNaviUtils.isBaiduMapInstalled()) {
                    MapNaviUtils.openBaiDuNavi(mActivity, laStart, loStart, "我的位置", stationVoBean.getPileLatitude(), stationVoBean.getPileLongitde(), stationVoBean.getAddress());
                } else {
                    ToastUtil.makeText(mActivity, "您还未安装百度地图！");
                    new AlertDialog.Builder(mActivity)
                            .setMessage("下载百度地图？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://map.baidu.com/zt/client/index/")));
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onGDClick() {
                // This option follows the same flow with the other map app's installation check,
                // navigation launcher and download page.
                if (MapNaviUtils.isGdMapInstalled()) {
                    MapNaviUtils.openGaoDeNavi(mActivity, laStart, loStart, "我的位置", stationVoBean.getPileLatitude(), stationVoBean.getPileLongitde(), stationVoBean.getAddress());
                } else {
                    ToastUtil.makeText(mActivity, "您还未安装高德地图！");
                    new AlertDialog.Builder(mActivity)
                            .setMessage("下载高德地图？")
                            .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.autonavi.com/")));
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            }
        });
    }
}
