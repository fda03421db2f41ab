/*
 * On process start this initialises the OkGo HTTP client, the image loader with its default
 * configuration and the preference store, then keeps the saved user in mLogins. The other static
 * fields hold the station-list filters (sort, service type, distance). They live only in memory,
 * so every new process starts again from an empty sort, service type 0 and the 不限 distance.
 */
package com.lorrinor.carpiles;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lorrinor.carpiles.beans.UserInfo;
import com.lorrinor.carpiles.utils.PreferenceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Starts the network and image libraries and holds the station filters chosen in this run.
 */
public class ManagerApplication extends Application {

    /**
     * Filled once in onCreate; nothing in this class refreshes it when the stored user changes
     * later.
     */
    public static UserInfo mLogins;
    private static String sort = "";
    private static int serviceType = 0;
    private static String distance = "不限";

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.getInstance().init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // The preference store must be initialised here, before the next line reads the user from
        // it.
        PreferenceUtils.init(this);
        mLogins = PreferenceUtils.getInstance().getUserInfo();
    }

    /**
     * Reads the stored user again on each call instead of using mLogins, so a login made after
     * startup is seen; returns null when no user is stored.
     */
    public static String getUserId(Context context) {
        UserInfo user = PreferenceUtils.getInstance().getUserInfo();
        return user == null ? null : user.getId();
    }

    public static String getSort() {
        return sort;
    }

    public static void setSort(String sort) {
        ManagerApplication.sort = sort;
    }

    public static int getServiceType() {
        return serviceType;
    }

    public static void setServiceType(int serviceType) {
        ManagerApplication.serviceType = serviceType;
    }

    public static String getDistance() {
        return distance;
    }

    public static void setDistance(String distance) {
        ManagerApplication.distance = distance;
    }
}
