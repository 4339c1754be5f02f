/*
 * Exercises a receiver for the system-dialog-closing broadcast that is sent when a system key is
 * pressed. The tests supply only that broadcast and usage-stats events saying which package is in
 * front, then collect the activities started. Only the "recentapps" reason gets a response, and
 * only while this app is in front, unlocked and its home activity is resumed. The response is a
 * toast, a relaunch of MainActivity as a fresh task and, when logged in, a request for the home
 * launcher. The "Login" and "Locked" preferences choose the branch; setUp starts the backend and
 * logs in before each test.
 */
package com.evmero.secureme_enterprise.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;

import com.evmero.secureme_enterprise.AppTestSupport;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeKeyReceiverTest {
    private Application app;
    private PreferenceStore prefs;
    /**
     * Starting a minute back and adding a second per call keeps each event newer than the last
     * while staying in the past, so the latest inFront call decides the foreground package.
     */
    private long clock = System.currentTimeMillis() - 60_000;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        prefs = new PreferenceStore(app);
        // Logged in by default, so the tests expect the path that also asks for the launcher
        // unless they change this.
        prefs.saveBoolean("Login", true);
    }

    @Test
    public void theRecentAppsKeyRelaunchesHome() {
        // setup takes the activity to resumed, the state in which the key press is acted on.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        inFront(home.getPackageName());

        List<Intent> started = pressSystemKey("recentapps");

        assertEquals("Recent apps has been disabled", ShadowToast.getTextOfLatestToast());
        // The two starts are the MainActivity relaunch, found by its explicit component, and the
        // launcher request, found by its home category; filtering on those traits keeps the check
        // independent of their order.
        assertEquals(2, started.size());
        Intent relaunch = started.stream().filter(intent -> intent.getComponent() != null).findFirst().get();
        Intent launcher = started.stream().filter(intent -> intent.hasCategory(Intent.CATEGORY_HOME)).findFirst().get();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // The flags must be exactly these three, so adding or dropping one on the relaunch intent
        // fails here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                relaunch.getFlags());
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
    }

    @Test
    public void onlyTheRecentAppsKeyWhileThisAppIsInFrontAndUnlockedDoesAnything() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String self = controller.get().getPackageName();
        inFront(self);
        // Any reason but "recentapps" is ignored, even with this app in front.
        assertTrue(pressSystemKey("homekey").isEmpty());

        // Another package moved to the front more recently, so this app no longer counts as in
        // front.
        inFront("com.example.other");
        assertTrue(pressSystemKey("recentapps").isEmpty());

        inFront(self);
        // A locked app ignores the key even when it is in front.
        prefs.saveBoolean("Locked", true);
        assertTrue(pressSystemKey("recentapps").isEmpty());

        // Logged out, home comes back but the launcher is not asked for.
        prefs.saveBoolean("Locked", false);
        prefs.saveBoolean("Login", false);
        List<Intent> started = pressSystemKey("recentapps");
        assertEquals(1, started.size());
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());

        // Not watched while home is paused.
        controller.pause();
        assertTrue(pressSystemKey("recentapps").isEmpty());
    }

    /** The usage events say this package was moved to the front last. */
    private void inFront(String packageName) {
        clock += 1000;
        shadowOf(app.getSystemService(UsageStatsManager.class))
                .addEvent(packageName, clock, UsageEvents.Event.MOVE_TO_FOREGROUND);
    }

    /** Sends what the system sends when a system key closes its dialogs; returns the activities started then. */
    private List<Intent> pressSystemKey(String reason) {
        // Drains starts queued by building the activity or by earlier presses.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what this key press starts counts
        }
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        // The broadcast is delivered on the main looper, so it must be idled before the started
        // activities are read.
        ShadowLooper.idleMainLooper();
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(intent);
        }
        return started;
    }
}
