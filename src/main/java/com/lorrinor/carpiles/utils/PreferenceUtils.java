/*
 * Typed accessors over fixed keys in the shared preferences file: the token and user of the
 * session, the saved mobile and pwd, agreement and dismissal flags, and cached banner and news
 * data. Objects are written as JSON through Convert and read back the same way. init must run
 * before getInstance, which otherwise returns null. clearUserInfo removes user and token together,
 * after which getUserInfo returns null.
 */
package com.lorrinor.carpiles.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lorrinor.carpiles.beans.NewsItem;
import com.lorrinor.carpiles.beans.UserInfo;
import com.lorrinor.carpiles.callback.Convert;

import java.util.List;

/**
 * The session and the app's saved settings, on top of PreferenceUtil's file. No stored user means
 * logged out.
 */
public class PreferenceUtils {

    private static PreferenceUtils instance;
    private final PreferenceUtil prefs;

    private PreferenceUtils(Context context) {
        prefs = PreferenceUtil.getInstance(context);
    }

    /**
     * Replaces any earlier instance on each call; the wrapped PreferenceUtil comes from that
     * class's own cache.
     */
    public static void init(Context context) {
        instance = new PreferenceUtils(context);
    }

    public static PreferenceUtils getInstance() {
        return instance;
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public void saveToken(String token) {
        prefs.saveString("token", token);
    }

    public UserInfo getUserInfo() {
        // A null default, unlike the empty strings used elsewhere, tells a missing entry apart
        // from a stored one.
        String json = prefs.getString("userInfo", null);
        return json == null ? null : Convert.fromJson(json, UserInfo.class);
    }

    public void saveUserInfo(UserInfo userInfo) {
        prefs.saveString("userInfo", Convert.toJson(userInfo));
    }

    public void clearUserInfo() {
        prefs.remove("userInfo", "token");
    }

    public String getMobile() {
        return prefs.getString("mobile", "");
    }

    public void saveMobile(String mobile) {
        prefs.saveString("mobile", mobile);
    }

    public String getPwd() {
        return prefs.getString("pwd", "");
    }

    public void savePwd(String pwd) {
        prefs.saveString("pwd", pwd);
    }

    public boolean isCheck() {
        return prefs.getBoolean("check", false);
    }

    /**
     * Setter overload that shares the getter's name; whether an argument is passed decides which
     * one runs.
     */
    public void isCheck(boolean check) {
        prefs.saveBoolean("check", check);
    }

    public String getBanner() {
        return prefs.getString("banner", "");
    }

    public void saveBanner(String banner) {
        prefs.saveString("banner", banner);
    }

    public List<NewsItem> getNewsItem() {
        String json = prefs.getString("newsItem", null);
        // The anonymous TypeToken subclass carries the full List<NewsItem> type at runtime, which
        // a Class argument could not.
        return json == null ? null : Convert.fromJson(json, new TypeToken<List<NewsItem>>() {
        }.getType());
    }

    public void saveNewsItem(List<NewsItem> items) {
        prefs.saveString("newsItem", Convert.toJson(items));
    }

    public boolean isAGREE() {
        return prefs.getBoolean("agree", false);
    }

    public void isAGREE(boolean agree) {
        prefs.saveBoolean("agree", agree);
    }

    public boolean isDismiss() {
        return prefs.getBoolean("dismiss", false);
    }

    public void isDismiss(boolean dismiss) {
        prefs.saveBoolean("dismiss", dismiss);
    }
}
