package com.lorrinor.carpiles;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting the app (README): launches the manifest's launcher screen with the
 * stand-in server running, lets the app run, and prints each screen it lands on with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestBase {

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = start((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        for (int step = 0; step < 3 && screen != null; step++) {
            long until = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > until);
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen));
            advance(6000);
            Intent next = nextStarted(screen);
            screen = next == null ? null : start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
        }
    }
}
