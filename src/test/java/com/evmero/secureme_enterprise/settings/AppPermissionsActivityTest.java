/*
 * Drives the permissions screen through Robolectric by setting platform grants (the overlay
 * setting, app-op modes and runtime permissions) before opening it or between lifecycle steps. It
 * then reads the switches from the activity's binding, the flags in the app's shared preferences
 * and the intents the shadow activity recorded. open builds and fully sets up a new activity on
 * each call. Pausing and resuming an existing one is how a test makes the screen read grants
 * again. The background-location test walks a dialog through okThenDeny and checkBackgroundSwitch,
 * and each of their calls clicks the switch and picks up the newest dialog.
 */
package com.evmero.secureme_enterprise.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppTestSupport;
import com.evmero.secureme_enterprise.home.MainActivity;
import com.evmero.secureme_enterprise.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.databinding.PermissionsScreenBase;

@RunWith(RobolectricTestRunner.class)
public class AppPermissionsActivityTest {
    /**
     * Tests AND an intent's flags with this mask and compare the result to it, so both launch
     * flags must be present while any other flags are ignored.
     */
    private static final int NEW_CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    /**
     * The application Robolectric hands to the activities, so grants and preferences set through
     * it are the ones the screen reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A device has its primary shared storage; Robolectric starts with none.
        ShadowEnvironment.addExternalDir("emulated");
    }

    /** Opens the screen as the splash does when a permission flag is missing. */
    private ActivityController<AppPermissionsActivity> open() {
        Intent intent = new Intent(app, AppPermissionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // setup() takes the activity through create, start, resume and visible, so the switches
        // already reflect the current grants when the controller comes back.
        return Robolectric.buildActivity(AppPermissionsActivity.class, intent).setup();
    }

    /** App ops as the system keeps them: MODE_DEFAULT on a fresh install (Robolectric says allowed). */
    private void setOp(String op, int mode) throws Exception {
        // The shadow keeps app-op modes per uid and package, so the uid is read from this
        // package's installed application info.
        int uid = app.getPackageManager().getApplicationInfo(app.getPackageName(), 0).uid;
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(op, uid, app.getPackageName(), mode);
    }

    private void grantEverything() throws Exception {
        // Nothing in these tests revokes a grant again, so after this call the app stays fully
        // granted for the rest of that test.
        ShadowSettings.setCanDrawOverlays(true);
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    private SharedPreferences prefs() {
        // The screen's flags are read from the private preferences file named by the app_name
        // string.
        return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    private static void assertOn(boolean on, CompoundButton... switches) {
        for (CompoundButton s : switches) {
            // Each message starts with the view's resource entry name, so a failure says which
            // switch broke the rule.
            assertEquals(name(s) + " checked", on, s.isChecked());
            // A granted group locks its switch.
            assertEquals(name(s) + " clickable", !on, s.isClickable());
        }
    }

    private static String name(View v) {
        // Each view passed must carry a layout id; for a view without one the lookup throws
        // Resources.NotFoundException before any assertion runs.
        return v.getResources().getResourceEntryName(v.getId());
    }

    @Test
    public void switchesFollowThePlatformAndAcceptRefusesUntilEveryGroupIsGranted() throws Exception {
        // Without these calls Robolectric reports both ops as allowed, so the usage-access and
        // all-files switches would start on.
        setOp(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_DEFAULT);
        setOp(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_DEFAULT);
        ActivityController<AppPermissionsActivity> screen = open();
        AppPermissionsActivity activity = screen.get();
        PermissionsScreenBase b = activity.binding;

        // Nothing granted: overlay, usage access, location, others and all-files switches are off.
        assertOn(false, b.doaSwitch, b.usaSwitch, b.blaSwitch, b.bgLocationSwitch, b.othersSwitch, b.allFileAccessSwitch);
        // No assistant set and installing apps need nothing: those rows are on and locked.
        assertOn(true, b.vsSwitch, b.iuaSwitch);
        // Only fine and coarse location are ungranted here, and the background row stays hidden;
        // the background-location test grants those two and the row shows.
        assertEquals(View.GONE, b.bgLocationRow.getVisibility());
        // The default of true means the assertion passes only if false was actually stored, not
        // just left unset.
        for (String flag : new String[] {"doa", "usa", "bla", "op"}) {
            assertFalse(flag, prefs().getBoolean(flag, true));
        }

        b.acceptBtn.performClick();
        // Accepting with groups missing only shows a toast: no flag is set to true, nothing is
        // started and the screen stays open.
        assertEquals("Please accept all the permissions while clicking enable button", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("acceptedAllPermissions", true));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // The others switch asks for the missing runtime permissions of its group.
        b.othersSwitch.performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        // Request code 12 belongs to the others group, and the array is compared in order, so the
        // screen must ask for exactly these four permissions in this sequence.
        assertEquals(12, ask.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO}, ask.requestedPermissions);

        // The user grants everything in the system's pages and comes back: all switches on and locked.
        grantEverything();
        // Pausing and resuming runs onResume again on the same activity, so the screen re-reads
        // the grants and the binding b taken earlier still points at its views.
        screen.pause().resume();
        assertOn(true, b.doaSwitch, b.usaSwitch, b.blaSwitch, b.bgLocationSwitch, b.othersSwitch,
                b.allFileAccessSwitch, b.vsSwitch, b.iuaSwitch);
        // With a default of false, each flag must now have been written as true.
        for (String flag : new String[] {"doa", "usa", "bla", "op"}) {
            assertTrue(flag, prefs().getBoolean(flag, false));
        }
        // Not accepted yet, so the screen waits for the accept button.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void acceptWithEverythingGrantedOpensHomeWhenLoggedInAndLaterVisitsGoStraightToLogin() throws Exception {
        grantEverything();
        prefs().edit().putBoolean("Login", true).apply();
        // All groups are granted but acceptedAllPermissions was never stored, so this first visit
        // starts nothing until the accept button is pressed.
        AppPermissionsActivity activity = open().get();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.acceptBtn.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home is opened as the root of a new task with the old task cleared.
        assertEquals(NEW_CLEAR_TASK, home.getFlags() & NEW_CLEAR_TASK);
        assertTrue(prefs().getBoolean("acceptedAllPermissions", false));
        assertTrue(activity.isFinishing());

        // Accepted once and all still granted: the screen moves on by itself, here to login.
        prefs().edit().putBoolean("Login", false).apply();
        // A new activity reads the acceptedAllPermissions flag that the previous accept stored,
        // and with every group still granted it moves on during setup.
        AppPermissionsActivity again = open().get();
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The default of true means the screen must put this extra in as false.
        assertFalse(login.getBooleanExtra("LoginActivity", true));
        assertTrue(again.isFinishing());
    }

    @Test
    public void cancelOpensHomeSettingsWhileThisAppIsTheLauncherElseCloses() {
        AppPermissionsActivity activity = open().get();
        // No other launcher has been made the default home yet, so cancel opens the home settings
        // in a new cleared task and the screen stays open.
        activity.binding.cancelBtn.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_HOME_SETTINGS, settings.getAction());
        assertEquals(NEW_CLEAR_TASK, settings.getFlags() & NEW_CLEAR_TASK);
        assertFalse(activity.isFinishing());

        AppTestSupport.makeAnotherLauncherTheDefaultHome();
        // Once another launcher is the default home, cancel starts nothing and only finishes the
        // screen.
        activity.binding.cancelBtn.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backgroundLocationDialogAsksTwiceThenSendsToTheAppsSettings() {
        // Foreground location is granted without background location, which is the state in which
        // the background row is shown.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<AppPermissionsActivity> screen = open();
        AppPermissionsActivity activity = screen.get();
        CompoundButton bgSwitch = activity.binding.bgLocationSwitch;
        assertEquals(View.VISIBLE, activity.binding.bgLocationRow.getVisibility());

        // Close: the dialog goes and the switch turns back off.
        Dialog dialog = checkBackgroundSwitch(activity);
        // The first two times, the dialog shows the bg_location_message string; after two refusals
        // it shows a different text.
        assertEquals(app.getString(R.string.bg_location_message), text(dialog, R.id.msg));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(bgSwitch.isChecked());

        // The privacy-policy link opens the policy page.
        dialog = checkBackgroundSwitch(activity);
        dialog.findViewById(R.id.tv_privacypolicy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        // The privacy-policy link opens AboutUsActivity, with the page title passed in the "title"
        // extra.
        assertEquals(AboutUsActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("Terms and Conditions", policy.getStringExtra("title"));

        // OK asks for background location; the user refuses twice.
        okThenDeny(activity, dialog);
        okThenDeny(activity, checkBackgroundSwitch(activity));

        // After two refusals the dialog says so and OK opens this app's settings page instead.
        dialog = checkBackgroundSwitch(activity);
        assertEquals("Permission denied", text(dialog, R.id.msg));
        // The request held before OK is pressed must still be the latest one afterwards, so this
        // OK asks for no permission and only opens the settings page.
        ShadowActivity.PermissionsRequest lastAsk = shadowOf(activity).getLastRequestedPermission();
        dialog.findViewById(R.id.bgok).performClick();
        assertSame(lastAsk, shadowOf(activity).getLastRequestedPermission());
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The settings page is aimed at this package through a package: URI.
        assertEquals("package:" + app.getPackageName(), details.getDataString());

        // Granted there, the switch is on and locked when the user comes back.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        screen.pause().resume();
        // With background location granted, the foreground location switch is also reported on and
        // locked.
        assertOn(true, bgSwitch, activity.binding.blaSwitch);
        assertTrue(prefs().getBoolean("bla", false));
    }

    /**
     * Clicks OK and checks that it closed the dialog and made a new request with code 13 for
     * background location alone. The test then calls onRequestPermissionsResult directly with a
     * denial, because no system prompt answers the request, and the switch must turn back off with
     * the bla flag stored as false.
     */
    private void okThenDeny(AppPermissionsActivity activity, Dialog dialog) {
        ShadowActivity.PermissionsRequest before = shadowOf(activity).getLastRequestedPermission();
        dialog.findViewById(R.id.bgok).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        // Each OK must make a new request; seeing the previous request object again would mean OK
        // asked for nothing.
        assertNotSame(before, ask);
        assertEquals(13, ask.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION}, ask.requestedPermissions);
        activity.onRequestPermissionsResult(13, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(activity.binding.bgLocationSwitch.isChecked());
        assertFalse(prefs().getBoolean("bla", true));
    }

    private static Dialog checkBackgroundSwitch(AppPermissionsActivity activity) {
        activity.binding.bgLocationSwitch.performClick();
        // getLatestDialog returns the most recent dialog from any source, so the switch click must
        // open a new one; an older, closed dialog would fail the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        // The id must name a TextView inside the dialog's layout; anything else makes the cast
        // fail.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
