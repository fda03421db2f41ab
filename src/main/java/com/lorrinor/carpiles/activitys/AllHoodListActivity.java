/*
 * Lists charging stations near the stored location, one page of ROWS at a time, in an XListView
 * with pull-to-refresh and pull-to-load-more. Three header filters (distance, sort, station type)
 * open XPopup drop-downs. Their choices are written to ManagerApplication rather than kept in the
 * activity, then a new search starts from page one. search builds the query from that shared state
 * plus the latitude and longitude saved in preferences. Its callback either replaces or appends
 * adapter rows, depending on currentPage, and decides whether more pages can be loaded.
 */
package com.lorrinor.carpiles.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrinor.carpiles.base.Constant;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lorrinor.carpiles.ManagerApplication;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.adapter.HoodListAdapter;
import com.lorrinor.carpiles.beans.StationListVo;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.popup.DistancePopupView;
import com.lorrinor.carpiles.popup.SearchOptionPopupView;
import com.lorrinor.carpiles.utils.LogUtils;
import com.lorrinor.carpiles.utils.PreferenceUtil;
import com.lorrinor.carpiles.xlistview.XListView;

public class AllHoodListActivity extends AbsActivity implements XListView.IXListViewListener{

    @BindView(R.id.listview)
    XListView listview;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.ll_station)
    LinearLayout llStation;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_distance)
    ImageView ivDistance;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.iv_station)
    ImageView ivStation;
    @BindView(R.id.iv_scanner)
    ImageView ivScanner;
    /**
     * Never assigned here, so it keeps its default 0; it is only passed as the second argument of
     * DistancePopupView.
     */
    private int type;
    public static final int ROWS = 10;
    /**
     * One-based page index; 1 means the next result replaces the list instead of appending to it.
     */
    int currentPage = 1;
    HoodListAdapter mAdapter;
    private float latitude;
    private float longitude;
    private String distance="";
    private SearchOptionPopupView popupView;
    private DistancePopupView distancePopupView;

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.single_list_listview);
        ButterKnife.bind(this);
        setTitle("电桩列表");

        // Load-more starts off and is turned on only after the first response shows more rows
        // exist.
        mAdapter = new HoodListAdapter(this, 0);
        mAdapter.initializedSetters(listview);
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        ivScanner.setOnClickListener(this);
        llDistance.setOnClickListener(this);
        llAll.setOnClickListener(this);
        llStation.setOnClickListener(this);
        // Builds the header labels from the filter state held in ManagerApplication, so the screen
        // reopens showing the last choices; a value outside the listed cases leaves the label
        // empty.
        String all = "";
        if(ManagerApplication.getSort().equals("")){
            all = "综合排序";
        }else  if(ManagerApplication.getSort().equals("distance")){
            all = "距离最近";
        }else if(ManagerApplication.getSort().equals("price")){
            all = "价格最低";
        }
        tvAll.setText(all);
        String station = "";
        // Service type codes: 0 is no filter, 2 and 1 are the two station categories; this matches
        // the mapping in showPartShadow.
        if(ManagerApplication.getServiceType()==0){
            station = "不限类型";
        }else if(ManagerApplication.getServiceType()==2){
            station = "对外开放";
        }else if(ManagerApplication.getServiceType()==1){
            station = "专用电桩";
        }
        tvStation.setText(station);
        String distance = ManagerApplication.getDistance();
        tvDistance.setText("距离"+distance);

        // Loads page 1 immediately; later loads come from refresh, load-more or a filter change.
        search();
    }

    /**
     * Coordinates are re-read on every call, so a location saved meanwhile is used on the next
     * page; a missing value falls back to 0.
     */
    void search(){
        latitude = PreferenceUtil.getInstance(this).getFloat(Constant.LATITUDE, 0);
        longitude = PreferenceUtil.getInstance(this).getFloat(Constant.LONGITUDE, 0);
        HttpParams params = new HttpParams();
        params.put("type",0);
        // Type 0 and an empty sort mean no filter, so those parameters are left out of the
        // request.
        if(ManagerApplication.getServiceType()!=0){
            params.put("serviceType",ManagerApplication.getServiceType());
        }
        if(!ManagerApplication.getSort().equals("")){
            params.put("sort",ManagerApplication.getSort());
        }
        // search radius in meters
        String distanceStr = "";
        // Maps the displayed distance label to meters, e.g. "5km" gives "5000"; the unlimited
        // label becomes 100000. An unknown label leaves distanceStr empty and no distance
        // parameter is sent.
        if(ManagerApplication.getDistance().equals("1km")){
            distanceStr = "1000";
        }else if(ManagerApplication.getDistance().equals("2km")){
            distanceStr = "2000";
        }else if(ManagerApplication.getDistance().equals("5km")){
            distanceStr = "5000";
        }else if(ManagerApplication.getDistance().equals("10km")){
            distanceStr = "10000";
        }else if(ManagerApplication.getDistance().equals("不限")){
            distanceStr = "100000";
        }
        LogUtils.e("distanceStr:"+distanceStr);
        if(!distanceStr.equals("")){
            // format: longitude A latitude A radius
            String location = longitude+"A"+latitude+"A"+distanceStr;
            LogUtils.e(location);
            params.put("distance",location);
        }
        // pageIndex is one-based here, matching currentPage.
        params.put("pageIndex",currentPage);
        params.put("pageSize",ROWS);
        // Tagging the request with the activity allows OkGo to cancel all of this screen's
        // requests by that tag.
        OkGo.<StationListVo>get("http://electric-server.example/api/station/app")
                .tag(this)
                .params(params)
                .execute(new JsonCallback<StationListVo>(this) {
                             @Override
                             protected void onHandleSuccess(StationListVo vo) {
                                 try {
                                     // A first-page response replaces rows; any later page is
                                     // appended. Example: with 25 total elements, pages 1 to 3
                                     // give 10, 20 and 25 rows.
                                     if(currentPage==1){
                                         mAdapter.clear();
                                     }
                                     mAdapter.addHolders(vo.getContent());
                                     mAdapter.notifyDataSetChanged();
                                     // Load-more stays enabled while fewer rows are shown than the
                                     // server's total; in the 25-row example it is switched off
                                     // after page 3.
                                     if(mAdapter.getCount()>=vo.getTotalElements()){
                                         listview.setPullLoadEnable(false);
                                     }else{
                                         listview.setPullLoadEnable(true);
                                     }
                                     // Both spinners are stopped because either gesture may have
                                     // started this request.
                                     listview.stopLoadMore();
                                     listview.stopRefresh();
                                     // The empty view is driven by the adapter count after
                                     // merging, not by the size of this page.
                                     if(mAdapter.getCount()==0){
                                         llEmpty.setVisibility(View.VISIBLE);
                                     }else{
                                         llEmpty.setVisibility(View.GONE);
                                     }
                                 }catch (Exception e){
                                         e.printStackTrace();
                                 }
                             }

                             @Override
                             public void onError(Response<StationListVo> response) {
                                 super.onError(response);
                                 // A failed page is asked for again by the next load-more.
                                 if (currentPage > 1) currentPage--;
                                 listview.stopLoadMore();
                                 listview.stopRefresh();
                             }
                         }
                );
    }
    @Override
    public void onLoadMore() {
        currentPage++;
        search();
    }

    @Override
    public void onRefresh() {
        currentPage=1;
        search();
    }
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_scanner) {
            Intent scanner = new Intent(this, ChargingScannerActivity.class);
            startActivity(scanner);
        }else if(i ==R.id.ll_distance){

            showDistanceShadow(view);
        }else if(i ==R.id.ll_all){

            showPartShadow(view,1);
        }else if(i ==R.id.ll_station){

            showPartShadow(view,2);
        }else{
            super.onClick(view);
        }
    }

    /**
     * Shows the distance filter popup below the given view.
     */
    private void showDistanceShadow(final View view) {

        // A second tap while the popup is open does nothing.
        if (distancePopupView != null && distancePopupView.isShow()) {

            return;
        }

        // The popup is created only when absent; onDismiss sets the field back to null, so each
        // opening builds a fresh instance.
        if (distancePopupView == null) {

            distancePopupView = (DistancePopupView) new XPopup.Builder(AllHoodListActivity.this)
                    .atView(view)
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            ivDistance.setImageResource(R.drawable.iv_popup_up);
                            LogUtils.e(ManagerApplication.getDistance());
                        }

                        @Override
                        public void onDismiss() {
                            ivDistance.setImageResource(R.drawable.iv_popup_down);
                            distancePopupView = null;
                        }
                    })
                    .asCustom(new DistancePopupView(AllHoodListActivity.this, type))
                    .show();
        }

        // The item listener is attached after creation, which is why the callback can read the
        // chosen text from distancePopupView.list.
        distancePopupView.setOnItemClickListener(new DistancePopupView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                tvDistance.setText("距离"+distancePopupView.list.get(position));
                ManagerApplication.setDistance(distancePopupView.list.get(position));
                distancePopupView.dismiss();

                // A new radius invalidates the loaded pages, so results restart at page 1.
                currentPage = 1;
                search();
            }
        });
    }

    /**
     * Shows the sort (type 1) or station type (type 2) popup below the given view.
     */
    private void showPartShadow(final View view,final int type) {

        // Shares one popupView field for both the sort and the station-type menus, so only one of
        // them can be open at a time.
        if (popupView != null && popupView.isShow()) {

            return;
        }

        if (popupView == null) {

            popupView = (SearchOptionPopupView) new XPopup.Builder(AllHoodListActivity.this)
                    .atView(view)
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow() {
                            // Only the arrow of the header that opened the popup flips up; on
                            // dismiss both arrows are reset.
                            if(type ==1){
                                ivAll.setImageResource(R.drawable.iv_popup_up);
                            }else if(type ==2){
                                ivStation.setImageResource(R.drawable.iv_popup_up);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            ivAll.setImageResource(R.drawable.iv_popup_down);
                            ivStation.setImageResource(R.drawable.iv_popup_down);
                            popupView = null;
                        }
                    })
                    .asCustom(new SearchOptionPopupView(AllHoodListActivity.this,type))
                    .show();
        }

        // The list position decides the stored value: the label shown comes from popupView.list,
        // and the value sent to the server comes from the index.
        popupView.setOnItemClickListener(new SearchOptionPopupView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(type==1){
                    tvAll.setText(popupView.list.get(position));
                    String sort = ManagerApplication.getSort();
                    // Sort positions 0, 1 and 2 give "", "distance" and "price"; any other
                    // position keeps the previous sort.
                    if(position==0){
                        sort="";
                    }else if(position==1){
                        sort="distance";
                    }else if(position==2){
                        sort="price";
                    }
                    ManagerApplication.setSort(sort);
                }else if(type==2){
                    tvStation.setText(popupView.list.get(position));
                    int serviceType = ManagerApplication.getServiceType();
                    // Positions 1 and 2 map to service types 2 and 1 (not 1 and 2), matching the
                    // label order used in onCreate.
                    if(position==0){
                        serviceType=0;
                    }else if(position==1){
                        serviceType=2;
                    }else if(position==2){
                        serviceType=1;
                    }
                    ManagerApplication.setServiceType(serviceType);
                }
                popupView.dismiss();
                // Any filter change restarts from page 1 so the list is rebuilt under the new
                // query.
                currentPage = 1;
                search();
            }
        });
    }
}
