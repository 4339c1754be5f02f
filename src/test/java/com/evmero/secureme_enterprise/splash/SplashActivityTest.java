package com.evmero.secureme_enterprise.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.constants.SecureMEIntentService;
import com.evmero.secureme_enterprise.home.MainActivity;
import com.evmero.secureme_enterprise.login.LoginActivity;
import com.evmero.secureme_enterprise.settings.AppPermissionsActivity;
import com.evmero.secureme_enterprise.tutorials.TutorialsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = new PreferenceStore(app);

    /** Starts the app as the launcher does: the manifest's launcher intent. */
    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Lets the splash timer run out and returns the screen the splash started. */
    private static Intent afterTimer(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Grants every permission and setting the splash reads from the platform. */
    private void grantEverything() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        int uid = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).uid;
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_DELETE_PACKAGES, Manifest.permission.RECORD_AUDIO);
    }

    private static void assertStarted(Class<?> screen, Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void firstRunShowsVersionStartsTheAppsLoaderAndAfterThreeSecondsOpensOnboarding() throws Exception {
        SplashActivity splash = launch();

        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("v" + versionName, ((TextView) splash.findViewById(R.id.versionCode)).getText().toString());
        assertEquals("\u00a92025 ExampleSoft. All Rights Reserved.",
                ((TextView) splash.findViewById(R.id.footer)).getText().toString());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SecureMEIntentService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("appsCall", false));

        // The splash timeout: nothing before 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStarted(TutorialsActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(prefs.defaultPrefs.getBoolean("isFromSplash", false));
    }

    @Test
    public void laterRunsGoToPermissionsUntilAllAreGrantedThenToLogin() throws Exception {
        prefs.saveBoolean("isFromSplash", true);
        SplashActivity splash = launch();
        assertFalse(prefs.defaultPrefs.getBoolean("doa", true));
        assertStarted(AppPermissionsActivity.class, afterTimer(splash));
        assertTrue(splash.isFinishing());

        grantEverything();
        splash = launch();
        Intent next = afterTimer(splash);
        assertStarted(LoginActivity.class, next);
        assertFalse(next.getBooleanExtra("LoginActivity", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInRunShowsTheLauncherHintWhoseCancelOpensHome() throws Exception {
        prefs.saveBoolean("isFromSplash", true);
        prefs.saveBoolean("Login", true);
        grantEverything();
        SplashActivity splash = launch();

        assertNull(afterTimer(splash));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        hint.findViewById(R.id.cancelBtn).performClick();

        assertStarted(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
