/*
 * A Robolectric test that boots the launcher activity with a fixed last known GPS location, then
 * replays scripted steps from the "steps" system property. It keeps its own stack of activities
 * with their controllers and moves each one through the lifecycle as screens start, finish or
 * return results. It also grants permission requests itself. After launch and after every step,
 * settle pumps the main looper, follows screens opened or finished meanwhile, and prints the top
 * screen's texts together with any open dialog or popup. Step targets are looked up in the topmost
 * window: a popup first, then a dialog, then the activity.
 */
package com.lorrinor.carpiles;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app (README): launches the manifest's launcher screen with the
 * stand-in server running, on a device whose last known place is near the stations, and prints
 * each screen it lands on with its texts. The system property
 * "steps" is what a person does next, separated by ";": "click ID" or "tap TEXT" (a view by its id
 * name or its text, the topmost, in the open popup or dialog first; a tapped text in a list taps its row), "type ID TEXT", "back", "wait MS".
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {

    /**
     * The top of the stack is the screen in front; lifecycles keeps the controller each activity
     * was built with, so that screen can later be paused, restarted or destroyed.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();
    private final Map<Activity, ActivityController<Activity>> lifecycles = new HashMap<>();
    /**
     * Request codes of screens started for a result; an entry means the screen below receives a
     * result when this one finishes.
     */
    private final Map<Activity, Integer> forResult = new HashMap<>();

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(114.0579);
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        device.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        open(launch, -1);
        settle();
        // Without the property, the test only lets the clock run for six seconds.
        String steps = System.getProperty("steps", "wait 6000");
        for (String step : steps.split(";")) {
            // Split into at most three words so a typed text keeps its spaces: "type et_x a b"
            // gives [type, et_x, a b].
            String[] words = step.trim().split(" ", 3);
            System.out.println("> " + step.trim());
            View root = root();
            switch (words[0]) {
                case "click":
                    root.findViewById(RuntimeEnvironment.getApplication().getResources()
                            .getIdentifier(words[1], "id", RuntimeEnvironment.getApplication().getPackageName())).performClick();
                    break;
                case "tap":
                    // Takes everything after "tap ", so the text may contain spaces; a text that
                    // matches nothing gives null, and tap then throws.
                    tap(withText(root, step.trim().substring(4)));
                    break;
                case "type":
                    ((TextView) root.findViewById(RuntimeEnvironment.getApplication().getResources()
                            .getIdentifier(words[1], "id", RuntimeEnvironment.getApplication().getPackageName()))).setText(words[2]);
                    break;
                case "back":
                    Dialog dialog = dialog();
                    if (dialog != null) dialog.onBackPressed();
                    else screens.peek().onBackPressed();
                    break;
                case "wait":
                    advance(Long.parseLong(words[1]));
                    break;
                default:
                    throw new IllegalArgumentException(step);
            }
            settle();
        }
    }

    /** Lets the network answer, then follows the screens opened and closed meanwhile. */
    private void settle() throws Exception {
        boolean changed = true;
        while (changed) {
            // Each round waits 2.5 s of wall time while idling the looper, which gives network
            // answers from other threads time to post.
            long until = System.currentTimeMillis() + 2500;
            waitFor(() -> System.currentTimeMillis() > until);
            ShadowActivity.IntentForResult next = shadowOf(screens.peek()).getNextStartedActivityForResult();
            // Another round is needed when the top screen started another one for a result, or
            // when a top screen that is not the root is finishing.
            changed = next != null || screens.size() > 1 && screens.peek().isFinishing();
            if (next != null) {
                open(next.intent, next.requestCode);
            } else if (changed) {
                Activity done = screens.pop();
                // The finished top screen is driven to destroyed; any finishing screens directly
                // beneath it are destroyed too before the new top restarts.
                lifecycles.remove(done).pause().stop().destroy();
                while (screens.size() > 1 && screens.peek().isFinishing()) lifecycles.remove(screens.pop()).destroy();
                lifecycles.get(screens.peek()).restart();
                // A result goes only to a screen that started the finished one with a request
                // code, and it arrives between restart and resume, as on a device.
                if (forResult.remove(done) != null) {
                    shadowOf(screens.peek()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                lifecycles.get(screens.peek()).resume();
            }
        }
        PopupWindow popup = popup();
        Dialog dialog = dialog();
        System.out.println("== " + screens.peek().getClass().getSimpleName() + ": " + texts(screens.peek())
                + (dialog != null ? " dialog: " + texts(dialog.getWindow().getDecorView()) : "")
                + (popup != null ? " popup: " + texts(popup.getContentView()) : ""));
    }

    private void open(Intent intent, int requestCode) throws Exception {
        // An intent without a component is treated as a system screen: permission requests are
        // granted and answered at once with all zeros, which is PERMISSION_GRANTED.
        if (intent.getComponent() == null) {
            String[] asked = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            System.out.println("(the system's screen: " + intent.getAction() + ", allowed)");
            if (asked != null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                screens.peek().onRequestPermissionsResult(requestCode, asked, new int[asked.length]);
            }
            return;
        }
        Activity from = screens.peek();
        if (from != null) lifecycles.get(from).pause().stop();
        // A screen that finished while starting the next one is destroyed instead of staying on
        // the stack.
        if (from != null && from.isFinishing()) lifecycles.remove(screens.pop()).destroy();
        ActivityController<Activity> screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        lifecycles.put(screen.get(), screen);
        screens.push(screen.get());
        // -1 marks a plain start that expects no result.
        if (requestCode >= 0) forResult.put(screens.peek(), requestCode);
    }

    private View root() {
        PopupWindow popup = popup();
        Dialog dialog = dialog();
        return popup != null ? popup.getContentView() : dialog != null ? dialog.getWindow().getDecorView() : screens.peek().getWindow().getDecorView();
    }

    /** The open dialog of the screen on top: a finished screen's windows went with it. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && onTop(dialog.getContext()) ? dialog : null;
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && onTop(popup.getContentView().getContext()) ? popup : null;
    }

    private boolean onTop(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
        return context == screens.peek();
    }

    /**
     * Taps the view that shows the text: the row of a list, or else its nearest clickable view, or
     * else the button the text is drawn over.
     */
    private static void tap(View view) {
        View text = view;
        // Climbs from the text towards the root until it finds a clickable view. A list row is
        // clicked through its AdapterView, and a RecyclerView stops the climb.
        while (!view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (parent instanceof RecyclerView) break;
            view = parent;
        }
        // With no clickable ancestor, the click goes to the topmost clickable view under the
        // text's centre, which may be a view drawn over it.
        Rect at = new Rect();
        text.getGlobalVisibleRect(at);
        (view.isClickable() ? view : under(text.getRootView(), at.centerX(), at.centerY())).performClick();
    }

    /** The topmost clickable view at a place of the window. */
    private static View under(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Children are tried from last to first, because later children draw on top.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = under(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) return found;
        }
        Rect rect = new Rect();
        return view.isClickable() && view.getGlobalVisibleRect(rect) && rect.contains(x, y) ? view : null;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            // Also scans from the last child, so of two equal texts the one drawn on top is found.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
