/*
 * Hosts the four bottom tabs. Each fragment is created the first time its tab is picked, then
 * hidden and shown rather than replaced, so its state survives tab switches. At start the screen
 * fetches the news channels into preferences. If the agreement was accepted earlier, it saves the
 * last known location and may ask for a licence plate. Otherwise an agreement dialog leads to a
 * location permission request, and its result calls saveLocation. Coming back from login rebuilds
 * the views of every created tab except news.
 */
package com.lorrinor.carpiles.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioGroup;

import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.base.Constant;
import com.lorrinor.carpiles.beans.NewsItem;
import com.lorrinor.carpiles.beans.UserInfo;
import com.lorrinor.carpiles.callback.JsonCallback;
import com.lorrinor.carpiles.fragments.newf.CommunityFragment;
import com.lorrinor.carpiles.fragments.newf.HomeFragment;
import com.lorrinor.carpiles.fragments.newf.MineFragment;
import com.lorrinor.carpiles.fragments.newf.NewsFragment;
import com.lorrinor.carpiles.utils.PreferenceUtil;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.lorrinor.carpiles.view.AgreementDialog;
import com.lorrinor.carpiles.view.CarNoDialog;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * The main screen: the home, news, community and mine tabs under a bottom bar.
 */
public class MainNewActivity extends AbsActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The order here sets the index used by fragments and newTab: 0 home, 1 news, 2 community, 3
     * mine. onActivityResult skips index 1.
     */
    private static final int[] TABS = {R.id.rb_home, R.id.rb_news, R.id.rb_community, R.id.rb_mine};
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        rl_header.setVisibility(View.GONE);
        RadioGroup rgTab = findViewById(R.id.rg_tab);
        // The listener is registered before check, so checking rb_home fires onCheckedChanged and
        // the home tab is shown.
        rgTab.setOnCheckedChangeListener(this);
        rgTab.check(R.id.rb_home);
        loadNewsItems();
        // Until the agreement is accepted, the plate prompt is not shown on this start; the
        // permission result path only calls saveLocation.
        if (PreferenceUtils.getInstance().isAGREE()) {
            saveLocation();
            askCarNo();
        } else {
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.setOnGetPermissionListener(new AgreementDialog.OnGetPermissionListener() {
                @Override
                public void getPermission() {
                    // Request code 1; onRequestPermissionsResult looks at neither the code nor the
                    // grant results.
                    ActivityCompat.requestPermissions(MainNewActivity.this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id to its index; an id not in TABS shows nothing.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == checkedId) showTab(i);
        }
    }

    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) ft.hide(fragments[current]);
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.fl_content, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState; in that case the tab
        // change can be lost if the activity is then recreated.
        ft.commitAllowingStateLoss();
        current = index;
    }

    /**
     * Any index above 2 falls through to MineFragment.
     */
    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new NewsFragment();
            case 2:
                return new CommunityFragment();
            default:
                return new MineFragment();
        }
    }

    /** The news channels, which the news tab reads when it is first shown. */
    private void loadNewsItems() {
        // The list is only saved to preferences here; no fragment is told about it.
        OkGo.<List<NewsItem>>get(Constant.BASE_URL + Constant.NEWS_ITEM_LIST)
                .tag(this)
                .execute(new JsonCallback<List<NewsItem>>(this) {
                    @Override
                    protected void onHandleSuccess(List<NewsItem> items) {
                        PreferenceUtils.getInstance().saveNewsItem(items);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for any request code and even when permission was denied; saveLocation checks the
        // permission itself, so a denial saves nothing.
        saveLocation();
    }

    /** Keeps the device's last known position, from which the station screens measure distances. */
    private void saveLocation() {
        // Without coarse location permission it returns at once, and any previously saved
        // coordinates stay as they are.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Goes through the enabled providers in the order LocationManager lists them; the first
        // non-null last-known fix is saved. If every provider returns null, nothing is written.
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null) {
                // The values are stored as float, which at coordinate sizes rounds to about a
                // metre.
                PreferenceUtil.getInstance(this).saveFloat(Constant.LATITUDE, (float) location.getLatitude());
                PreferenceUtil.getInstance(this).saveFloat(Constant.LONGITUDE, (float) location.getLongitude());
                return;
            }
        }
    }

    /** A logged-in user with no plate is asked for one, until the user says not now. */
    private void askCarNo() {
        UserInfo user = PreferenceUtils.getInstance().getUserInfo();
        // Skipped when nobody is logged in, when any plate is set (even an empty string), or when
        // the dismiss flag is stored.
        if (user == null || user.getCarNo() != null || PreferenceUtils.getInstance().isDismiss()) return;
        CarNoDialog dialog = new CarNoDialog(this);
        dialog.setOnGetPermissionListener(new CarNoDialog.OnGetPermissionListener() {
            @Override
            public void getPermission() {
                // Confirming the dialog opens LicenseNumActivity to enter the plate.
                startActivity(new Intent(MainNewActivity.this, LicenseNumActivity.class));
            }
        });
        dialog.show();
    }

    /** Back from login (IntentUtils.toLogin): the tabs that show the user are built again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so a login that was cancelled also triggers the
        // rebuild.
        if (requestCode != Constant.CODE_LOGIN) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Detaching and re-attaching in one transaction throws away and recreates each created
            // tab's view, so it reads the new user. The news tab (index 1) and tabs never created
            // are left alone.
            if (fragments[i] != null && i != 1) ft.detach(fragments[i]).attach(fragments[i]);
        }
        ft.commitAllowingStateLoss();
        // Checked again because a fresh login may have no plate.
        askCarNo();
    }
}
