package com.lorrinor.carpiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrinor.carpiles.beans.UserInfo;
import com.lorrinor.carpiles.callback.Convert;
import com.lorrinor.carpiles.utils.PreferenceUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import standin.Accounts;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server, running the main looper until the network's answer
 * shows, the screens an activity opened, and a logged-in user.
 */
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** The last posts of a test run (ButterKnife's click debounce is lifted by one). */
    @After
    public void lastFrame() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the network answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's clock run on, for timers and delayed posts. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the steps while the stand-in server is down (the app's requests fail). */
    public static void serverDown(Runnable steps) throws Exception {
        StandInServer.stop();
        try {
            steps.run();
        } finally {
            StandInServer.start();
        }
    }

    /** A call to the server as the logged-in app makes it (for a state made elsewhere). */
    public static String call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://charge-api.example/api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", PreferenceUtils.getInstance().getToken());
        if (json != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes("UTF-8"));
            }
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** A load-more while the server is down, then one after it: the list then holds all its rows. */
    public static void failedPageComesNextTime(View refresh, RecyclerView rows, int all) throws Exception {
        serverDown(() -> {
            pullUp(refresh, rows);
            waitFor(() -> !texts(refresh).contains("正在加载…"));
        });
        pullUp(refresh, rows);
        waitFor(() -> rows.getAdapter().getItemCount() == all);
    }

    /** A finger pulls the refresh layout's list up from its end (all rows laid out), which loads the next page. */
    public static void pullUp(View refresh, View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 880}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 500}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 300, touch[1], 0));
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
        return controller.setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** The screen the activity opened last, which the test then starts as the app would. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Follows the screen the activity opened last: starts it with that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = nextStarted(from);
        assertTrue("no screen opened", intent != null);
        assertTrue("opened " + intent.getComponent(), intent.getComponent().getClassName().equals(screen.getName()));
        return start(screen, intent);
    }

    /** A new user on the server, logged in on the device as LoginActivity leaves it. */
    public static Accounts.User loginNewUser() {
        Accounts.User user = Accounts.create("139" + String.format("%08d", (int) (Math.random() * 1e8)), "123456");
        PreferenceUtils.getInstance().saveToken(Accounts.login(user));
        PreferenceUtils.getInstance().saveUserInfo(Convert.fromJson(StandInServer.GSON.toJson(user), UserInfo.class));
        return user;
    }

    /** Every text the view shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
