/*
 * Robolectric tests for the station screens opened from the home tab: the full list with its
 * filters, search, the nearby finder and station detail. Before each test, location permissions
 * are granted and a fixed GPS fix is set, so the distances shown are measured from that point,
 * which is station 1. After each test the filters are reset through static setters, so one test's
 * choice does not carry over. The helpers read a ListView's rows as lists of texts, skipping
 * header and footer, and tap popup choices by their text. The tall screen qualifier keeps every
 * row of a page laid out, so loaded can require visible rows to equal the list count.
 */
package com.lorrinor.carpiles.stations;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrinor.carpiles.AppTestBase;
import com.lorrinor.carpiles.ManagerApplication;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.AllHoodListActivity;
import com.lorrinor.carpiles.activitys.FeedbackListActivity;
import com.lorrinor.carpiles.activitys.FindHoodActivity;
import com.lorrinor.carpiles.activitys.HoodDetailActivity;
import com.lorrinor.carpiles.activitys.MainNewActivity;
import com.lorrinor.carpiles.activitys.SearchHoodActivity;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.Stations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Station jobs, each from the screen Home opens, with the device at 市民中心 (station 1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class StationsTest extends AppTestBase {

    /**
     * Set before each test and used by open to reach the shortcuts.
     */
    MainNewActivity home;

    @Before
    public void homeAtCivicCentre() throws Exception {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, which is why setBoolean is given a null target.
        debounce.setBoolean(null, true); // a debounced tap of an earlier test may have left it off
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        // Every distance asserted below, such as 0.00km for 市民中心充电站 and 1.16km for the convention
        // station, is measured from this fix.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(114.0579);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        PreferenceUtils.getInstance().isAGREE(true);
        home = start(MainNewActivity.class);
        // Waits until the home shortcuts exist, so open can click them.
        waitFor(() -> home.findViewById(R.id.ll_hood_list) != null);
    }

    @After
    public void filtersBack() {
        // Filter choices are reset to their defaults through static setters, so a filter chosen
        // here does not narrow the next test's list.
        ManagerApplication.setSort("");
        ManagerApplication.setServiceType(0);
        ManagerApplication.setDistance("不限");
    }

    <T extends Activity> T open(int shortcut, Class<T> screen) {
        // Taps a home shortcut and returns the screen of the given class that it started.
        home.findViewById(shortcut).performClick();
        return follow(home, screen);
    }

    /** The texts of each row the list shows (header and footer left out). */
    static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Child i sits at adapter position getFirstVisiblePosition()+i; for one header, 10
            // stations and one footer the count is 12 and only positions 1 to 10 are kept.
            int position = list.getFirstVisiblePosition() + i;
            if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
                rows.add(texts(list.getChildAt(i)));
            }
        }
        return rows;
    }

    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // The first text of each row is the station name.
        for (List<String> row : rows(list)) names.add(row.get(0));
        return names;
    }

    static ListView loaded(Activity screen, int count) {
        ListView list = screen.findViewById(R.id.listview);
        // The list count is taken to include two views besides the stations, so a page of 10 shows
        // as 12; also requiring rows(list).size() to match makes the wait end only after the rows
        // are laid out.
        waitFor(() -> list.getCount() - 2 == count && rows(list).size() == count);
        return list;
    }

    static View withText(View root, String text) {
        // A depth-first search that returns the first TextView whose whole text equals the given
        // text, or null when none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the choice in the open filter popup (its row, as a person does). */
    static void choose(Activity screen, String choice) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The open popup is taken to be the last child under the content view; its text is awaited
        // there.
        waitFor(() -> withText(content.getChildAt(content.getChildCount() - 1), choice) != null);
        View item = withText(content.getChildAt(content.getChildCount() - 1), choice);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
    }

    @Test
    public void homeShortcutsOpenTheStationScreensAndFeedback() {
        home.findViewById(R.id.ll_hood_list).performClick();
        assertEquals(AllHoodListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchHoodActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.ll_find_hood).performClick();
        assertEquals(FindHoodActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.ll_feedback).performClick();
        assertEquals(FeedbackListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /** A finger pulling the list down from its top. */
    static void pull(View list) {
        long t = SystemClock.uptimeMillis();
        // Down at y 100, then moves to 300 and 500 within 150 ms before lifting: a 400 px downward
        // drag, which the list test expects to start a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 500, 0));
    }

    @Test
    public void listShowsDistanceCountsPriceAndTagsRefreshesAndLoadsMore() {
        AllHoodListActivity screen = open(R.id.ll_hood_list, AllHoodListActivity.class);
        // The filter bar starts on its defaults: any distance, default sort and any type.
        assertTrue(texts(screen).containsAll(List.of("电桩列表", "距离不限", "综合排序", "不限类型")));
        ListView list = loaded(screen, 10);
        // The price line is built from the current time band of station 1's fee, so the
        // expectation holds at any time of day.
        Stations.Fee fee = Stations.STATIONS.get(0).currentFee();
        assertEquals(List.of("市民中心充电站", "福田区福中三路市民中心停车场", "0.00km", "对外开放",
                "直流:总数:2 个,使用中0个,可使用2个", "交流:总数:2 个,使用中0个,可使用1个,维护中1",
                fee.price().toString(), "元/度", "(" + fee.start + "-" + fee.end + ")", "免费停车", "24小时营业", "导航"),
                rows(list).get(0));
        Stations.Gun gun = Stations.gun("10101");
        // Gun 10101 is set to state 4, and after the pull the DC line must count one in use;
        // finally sets it back to 1, so later tests see the original counts.
        gun.state = 4;
        try {
            pull(list);
            waitFor(() -> rows(list).get(0).contains("直流:总数:2 个,使用中1个,可使用1个"));
        } finally {
            gun.state = 1;
        }
        // Loading more adds an eleventh station; being last, it leaves no further page, so the
        // load-more text must disappear.
        withText(list, "查看更多").performClick();
        loaded(screen, 11);
        assertEquals(List.of("福田口岸充电站(示例合作能源公司)", "福田区福强路口岸停车场", "3.16km", "对外开放",
                "直流:总数:2 个", "交流:总数:3 个", "导航"), rows(list).get(10));
        assertFalse(texts(list).contains("查看更多"));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        AllHoodListActivity screen = open(R.id.ll_hood_list, AllHoodListActivity.class);
        ListView list = loaded(screen, 10);
        // While the server is down the load-more tap fails and the text stays; once it is back,
        // the same tap must bring the eleventh station.
        serverDown(() -> {
            withText(list, "查看更多").performClick();
            waitFor(() -> withText(list, "查看更多") != null);
        });
        withText(list, "查看更多").performClick();
        loaded(screen, 11);
    }

    @Test
    public void distanceServiceTypeAndSortFiltersChangeWhatTheServerSends() {
        AllHoodListActivity screen = open(R.id.ll_hood_list, AllHoodListActivity.class);
        ListView list = loaded(screen, 10);
        screen.findViewById(R.id.ll_distance).performClick();
        // Within 2km only two stations remain.
        choose(screen, "2km");
        list = loaded(screen, 2);
        assertEquals(List.of("市民中心充电站", "会展中心专用充电站"), names(list));
        assertTrue(texts(screen).contains("距离2km"));

        screen.findViewById(R.id.ll_station).performClick();
        // The type filter narrows the 2km result further, to the single dedicated station.
        choose(screen, "专用电桩");
        list = loaded(screen, 1);
        assertEquals(List.of("会展中心专用充电站"), names(list));

        // Undoing both filters in turn must bring back 2 and then 10 stations.
        screen.findViewById(R.id.ll_station).performClick();
        choose(screen, "不限类型");
        loaded(screen, 2);
        screen.findViewById(R.id.ll_distance).performClick();
        choose(screen, "不限");
        loaded(screen, 10);
        screen.findViewById(R.id.ll_all).performClick();
        choose(screen, "价格最低");
        // The first name is awaited before the list is checked, because until the sorted page
        // arrives station 1 is still first.
        waitFor(() -> names(screen.findViewById(R.id.listview)).get(0).equals("会展中心专用充电站"));
        assertEquals(List.of("会展中心专用充电站", "市民中心充电站", "宝安机场充电站", "科技园充电站", "东莞南城充电站"),
                names(loaded(screen, 10)).subList(0, 5));
    }

    @Test
    public void aRadiusWithNoStationShowsTheEmptyView() {
        // The filters are set before the screen opens, so its first request already uses them and
        // its labels show them.
        ManagerApplication.setDistance("1km");
        ManagerApplication.setServiceType(1);
        AllHoodListActivity screen = open(R.id.ll_hood_list, AllHoodListActivity.class);
        waitFor(() -> screen.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertTrue(texts(screen).containsAll(List.of("距离1km", "专用电桩")));
    }

    @Test
    public void searchFindsByNameOrAddressAndRefusesAnEmptyKeyword() {
        SearchHoodActivity screen = open(R.id.tv_search, SearchHoodActivity.class);
        // An empty keyword must produce a toast and no search.
        screen.findViewById(R.id.tv_three).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        TextView input = screen.findViewById(R.id.et_search);
        input.setText("会展");
        screen.findViewById(R.id.tv_three).performClick();
        ListView list = loaded(screen, 1);
        assertEquals(List.of("会展中心专用充电站"), names(list));
        input.setText("口岸");
        screen.findViewById(R.id.tv_three).performClick();
        waitFor(() -> names(list).equals(List.of("福田口岸充电站(示例合作能源公司)")));
        assertFalse(texts(list).contains("专用车辆")); // the reused row drops the last station's tags
        input.setText("南山区");
        screen.findViewById(R.id.tv_three).performClick();
        waitFor(() -> names(list).equals(List.of("科技园充电站")));
        assertTrue(texts(list).containsAll(List.of("2.00", "元/度", "快充"))); // and shows its price again
    }

    /**
     * After page two of one keyword, a new keyword must start from its own first page, so only its
     * one match is listed.
     */
    @Test
    public void aNewKeywordAfterLoadingMoreStartsFromItsFirstPage() {
        SearchHoodActivity screen = open(R.id.tv_search, SearchHoodActivity.class);
        TextView input = screen.findViewById(R.id.et_search);
        input.setText("充电站");
        screen.findViewById(R.id.tv_three).performClick();
        ListView list = loaded(screen, 10);
        withText(list, "查看更多").performClick();
        loaded(screen, 11);
        input.setText("会展");
        screen.findViewById(R.id.tv_three).performClick();
        waitFor(() -> names(list).equals(List.of("会展中心专用充电站")));
    }

    @Test
    public void findNearbyShowsFreeStationsAndTheSheetOpensTheDetail() {
        FindHoodActivity screen = open(R.id.ll_find_hood, FindHoodActivity.class);
        loaded(screen, 10);
        screen.findViewById(R.id.right_image_menu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The free-station option from the menu drops the list from 10 stations to 9.
        menu.getContentView().findViewById(R.id.tv_free_hood).performClick();
        ListView list = loaded(screen, 9);
        assertEquals(List.of("市民中心充电站", "会展中心专用充电站", "科技园充电站", "东莞南城充电站"), names(list).subList(0, 4));

        // Position 2 with a header at 0 is the second station, the convention station, which the
        // sheet must then describe.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        List<String> shown = texts(sheet.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("会展中心专用充电站", "1.16km", "交流:总数:2 个,使用中0个,可使用1个,维护中1")));
        sheet.findViewById(R.id.tv_goto_detail).performClick();
        Intent detail = nextStarted(screen);
        assertEquals(HoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id travels as the string "2", and the type is empty for one of the app's own
        // stations.
        assertEquals("2", detail.getStringExtra("hoodId"));
        assertEquals("", detail.getStringExtra("type"));
    }

    @Test
    public void detailShowsFeeLinesByTimeAndPileStates() {
        AllHoodListActivity list = open(R.id.ll_hood_list, AllHoodListActivity.class);
        ListView rows = loaded(list, 10);
        // Position 1 is the first station, 市民中心充电站.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        HoodDetailActivity screen = follow(list, HoodDetailActivity.class);
        ViewGroup fees = screen.findViewById(R.id.ll_fee);
        // Four time bands, each with a price line and a breakdown line, make 8 children; for
        // example 0.35 plus 0.60 gives the 0.95 of the first band.
        waitFor(() -> fees.getChildCount() == 8);
        assertEquals(List.of("00:00-08:00   0.95元/度", "(基础电费：0.35元/度，服务费：0.60元/度)",
                "08:00-12:00   1.65元/度", "(基础电费：1.05元/度，服务费：0.60元/度)",
                "12:00-18:00   1.30元/度", "(基础电费：0.70元/度，服务费：0.60元/度)",
                "18:00-24:00   1.65元/度", "(基础电费：1.05元/度，服务费：0.60元/度)"), texts(fees));
        assertTrue(texts(screen).containsAll(List.of("详情", "市民中心充电站", "快2慢1",
                "直流:总数:2 个,使用中0个,可使用2个", "交流:总数:2 个,使用中0个,可使用1个,维护中1")));
    }

    @Test
    public void partnerStationDetailComesFromThePartnerCall() {
        SearchHoodActivity search = open(R.id.tv_search, SearchHoodActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("口岸");
        search.findViewById(R.id.tv_three).performClick();
        ListView rows = loaded(search, 1);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Intent intent = nextStarted(search);
        // A partner station's row sends type "other", and the detail screen is started from that
        // intent.
        assertEquals("other", intent.getStringExtra("type"));
        HoodDetailActivity screen = start(HoodDetailActivity.class, intent);
        waitFor(() -> texts(screen).contains("福田口岸充电站(示例合作能源公司)"));
        assertTrue(texts(screen).containsAll(List.of("总数：5", "3.16km")));
        // The partner detail shows a total count and distance but hides the price section.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_price).getVisibility());
    }

    @Test
    public void navigationWithoutTheMapAppOffersItsDownloadPage() {
        AllHoodListActivity screen = open(R.id.ll_hood_list, AllHoodListActivity.class);
        ListView list = loaded(screen, 10);
        // Child 1 is the first station's row, and its navigate button opens the map-app choice
        // popup.
        list.getChildAt(1).findViewById(R.id.button_goto).performClick();
        choose(screen, "高德地图");
        assertEquals("您还未安装高德地图！", ShadowToast.getTextOfLatestToast());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        advance(0);
        Intent page = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.autonavi.com/", page.getDataString());
        // After the choice the popup holding the map-app option must be gone.
        assertFalse(withText(screen.getWindow().getDecorView(), "高德地图") != null);
    }
}
