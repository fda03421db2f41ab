/*
 * Builds each map app's route URI from the start and destination coordinates and names, then
 * starts it with an ACTION_VIEW intent limited to that app's package. The two install checks test
 * whether the package's directory under /data/data exists.
 */
package com.lorrinor.carpiles.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Driving navigation in the Baidu or Gaode (AMap) map app, from a start point to a station,
 * through each app's URI scheme.
 */
public class MapNaviUtils {
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    private static boolean isInstalled(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    public static void openBaiDuNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // The coordinates are declared as gcj02, and the names are appended as given.
        String uri = "baidumap://map/direction?origin=latlng:" + sLat + "," + sLng + "|name:" + sName
                + "&destination=latlng:" + dLat + "," + dLng + "|name:" + dName
                + "&mode=driving&coord_type=gcj02";
        start(context, uri, PN_BAIDU_MAP);
    }

    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        // sourceApplication carries this app's package name; dev and t are sent as fixed values.
        String uri = "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                + "&slat=" + sLat + "&slon=" + sLng + "&sname=" + sName
                + "&dlat=" + dLat + "&dlon=" + dLng + "&dname=" + dName + "&dev=0&t=0";
        start(context, uri, PN_GAODE_MAP);
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limiting the intent to the package keeps any other app from handling the URI; if that
        // app is absent, startActivity throws ActivityNotFoundException.
        intent.setPackage(packageName);
        // NEW_TASK lets a context that is not an activity start the map app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
