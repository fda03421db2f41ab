/*
 * Robolectric tests for app start-up: the splash ad with its countdown, skip and link, and the
 * prompts the main screen raises. The splash tests wait for the ad to become visible and then skip
 * it, let the countdown run out, or tap the ad; each path must end on MainNewActivity. The other
 * tests log a user in and check the missing-plate dialog, or the logout and login prompt after the
 * stored token is replaced. The server-down test restarts the server in finally, so later tests
 * find it running.
 */
package com.lorrinor.carpiles.start;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.lorrinor.carpiles.AppTestBase;
import com.lorrinor.carpiles.R;
import com.lorrinor.carpiles.activitys.LicenseNumActivity;
import com.lorrinor.carpiles.activitys.LoginActivity;
import com.lorrinor.carpiles.activitys.MainNewActivity;
import com.lorrinor.carpiles.activitys.SplashActivity;
import com.lorrinor.carpiles.activitys.WebViewActivity;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void adCountsDownThenSkipOpensMainWithFourTabsAndTheHomeFeed() {
        SplashActivity splash = start(SplashActivity.class);
        waitFor(() -> splash.findViewById(R.id.ll_ad).getVisibility() == View.VISIBLE);
        // Shows that the splash saved the banner paths the server sent before the ad appeared.
        assertEquals("banner/b1.png,banner/b2.png,banner/b3.png", PreferenceUtils.getInstance().getBanner());
        // The countdown starts from 5 seconds.
        assertTrue(texts(splash).contains("5s"));
        splash.findViewById(R.id.start_skip).performClick();
        MainNewActivity main = follow(splash, MainNewActivity.class);
        assertTrue(splash.isFinishing());
        for (int tab : new int[]{R.id.rb_home, R.id.rb_news, R.id.rb_community, R.id.rb_mine}) {
            assertTrue(main.findViewById(tab) instanceof RadioButton);
        }
        RecyclerView feed = main.findViewById(R.id.recyclerview);
        // The feed is waited for until it holds more than one item, then scrolled to position 1 so
        // that item's article text is bound and can be found.
        waitFor(() -> feed.getAdapter().getItemCount() > 1);
        feed.scrollToPosition(1);
        waitFor(() -> texts(main).contains("快充网络再扩容，城区新增四十座充电站"));
        waitFor(() -> PreferenceUtils.getInstance().getNewsItem() != null);
        assertEquals("行业动态", PreferenceUtils.getInstance().getNewsItem().get(0).getName());
    }

    @Test
    public void countdownEndOpensMain() {
        SplashActivity splash = start(SplashActivity.class);
        waitFor(() -> splash.findViewById(R.id.ll_ad).getVisibility() == View.VISIBLE);
        // 6000 ms moves the clock past the 5 second countdown without any tap.
        advance(6000);
        follow(splash, MainNewActivity.class);
    }

    @Test
    public void serverDownGoesStraightToMain() throws Exception {
        // The server is stopped so the splash has no response to wait for; the test expects it to
        // finish and open the main screen anyway.
        StandInServer.stop();
        try {
            SplashActivity splash = start(SplashActivity.class);
            waitFor(splash::isFinishing);
            follow(splash, MainNewActivity.class);
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void aLoggedInUserWithoutAPlateIsAskedForOneUntilNotNow() {
        PreferenceUtils.getInstance().isAGREE(true);
        loginNewUser();
        MainNewActivity main = start(MainNewActivity.class);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您还未添加车牌,添加车牌后充电更方便。"));
        // Confirming the prompt must open LicenseNumActivity.
        ask.findViewById(R.id.btn_sure).performClick();
        follow(main, LicenseNumActivity.class);
        // A new main screen asks again because only the dismiss button is taken as an answer.
        start(MainNewActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dismiss).performClick();
        // reset clears the record of earlier dialogs, so a null latest dialog then proves that the
        // third start showed none.
        ShadowDialog.reset();
        start(MainNewActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLostSessionLogsOutAndAsksToLogIn() {
        PreferenceUtils.getInstance().isAGREE(true);
        loginNewUser();
        // The stored token is replaced with a value the server does not know; opening the mine tab
        // must then clear the stored user info and bring up the login prompt.
        PreferenceUtils.getInstance().saveToken("gone");
        MainNewActivity main = start(MainNewActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> PreferenceUtils.getInstance().getUserInfo() == null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("您还未登录"));
        ask.findViewById(R.id.btn_sure).performClick();
        follow(main, LoginActivity.class);
    }

    @Test
    public void adOpensItsLinkAndBackReturnsToMain() {
        SplashActivity splash = start(SplashActivity.class);
        waitFor(() -> splash.findViewById(R.id.ll_ad).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.iv_ad).performClick();
        Intent ad = nextStarted(splash);
        // The ad's link is passed as the "url" extra.
        assertEquals("http://share.example/newsDetail?id=3", ad.getStringExtra("url"));
        WebViewActivity web = start(WebViewActivity.class, ad);
        // Back from the ad's page must lead to the main screen, not to the finished splash.
        web.findViewById(R.id.back_button).performClick();
        follow(web, MainNewActivity.class);
    }
}
