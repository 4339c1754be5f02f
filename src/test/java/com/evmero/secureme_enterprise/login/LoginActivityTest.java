/*
 * Drives the login screen under Robolectric against a local test backend. A good login must fetch
 * a token, log in, send four device-detail calls, save the session and open home. A wrong password
 * or a server error must save nothing. The field checks must show their messages, remember-me must
 * refill the e-mail, and the device admin receiver must answer a disable request. open() builds
 * each screen and records it so tearDown can destroy it. Requests are read from the backend's log
 * as "METHOD path body" lines, and sinceMark slices off those sent after a given point.
 */
package com.evmero.secureme_enterprise.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.admin.DeviceAdminReceiver;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppTestSupport;
import com.evmero.secureme_enterprise.ResponseState;
import com.evmero.secureme_enterprise.home.MainActivity;
import com.evmero.secureme_enterprise.settings.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The four device calls append "details", "simdetails", "osdetails" or "locationdetails" to
     * this path.
     */
    private static final String DEVICE = "/se_commonapi/api/common/device";

    /**
     * Every screen open() builds, kept so each can be destroyed after the test.
     */
    private final List<ActivityController<LoginActivity>> screens = new ArrayList<>();
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /** The login state stream is static: a screen left open would still observe the next test's login. */
    @After
    public void tearDown() {
        // Destroying each screen removes its observer from the shared login state before the next
        // test logs in.
        screens.forEach(ActivityController::destroy);
    }

    @Test
    public void loginSavesSessionSendsDeviceDetailsAndOpensHome() {
        LoginActivity activity = open();

        // The screen asks for its permissions with request code 100; the user grants them.
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        // The permission request must use request code 100.
        assertEquals(100, ask.requestCode);
        shadowOf(app).grantPermissions(ask.requestedPermissions);
        int[] granted = new int[ask.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting permissions does not notify the activity, so its result callback is called by
        // hand with every permission granted. That callback leads to the four device calls awaited
        // next.
        activity.onRequestPermissionsResult(100, ask.requestedPermissions, granted);
        AppTestSupport.waitUntil(() -> deviceCalls(backend.requests()) == 4);

        // The log position before login, so later checks see only the login's calls and the four
        // device calls that follow it.
        int mark = backend.requests().size();
        login(activity, "anna.berg@example.com", "Secure#2024");
        AppTestSupport.waitUntil(() -> deviceCalls(sinceMark(mark)) == 4);

        List<String> calls = sinceMark(mark);
        // The token request must come first and carry the e-mail. The login request follows with
        // the e-mail and the android platform type.
        assertTrue(calls.get(0), calls.get(0).startsWith("POST /zuul_gateway_server/getToken")
                && calls.get(0).contains("\"emailId\":\"anna.berg@example.com\""));
        assertTrue(calls.get(1), calls.get(1).startsWith("POST /zuul_gateway_server/admindev/loginSmeUser")
                && calls.get(1).contains("\"email\":\"anna.berg@example.com\"")
                && calls.get(1).contains("\"plotformType\":\"android\""));
        // The device calls may arrive in any order, so they are joined and checked by substring.
        String devices = String.join("\n", calls.subList(2, calls.size()));
        assertTrue(devices, devices.contains(DEVICE + "details {") && devices.contains("\"typeOfDevice\":\"Android\""));
        assertTrue(devices, devices.contains(DEVICE + "simdetails {\"imei\""));
        assertTrue(devices, devices.contains(DEVICE + "osdetails {") && devices.contains("\"osVersion\""));
        assertTrue(devices, devices.contains(DEVICE + "locationdetails {") && devices.contains("\"latitude\""));

        // The app_name file holds the flag, token, ids, PIN and links from the login answer. The
        // app_name2 file holds the typed credentials.
        SharedPreferences session = prefs(R.string.app_name);
        assertTrue(session.getBoolean("Login", false));
        assertTrue(session.getString("JWTToken", "").startsWith("Bearer "));
        assertEquals(101L, session.getLong("userId", 0));
        assertEquals(11L, session.getLong("customerId", 0));
        assertEquals(7L, session.getLong("managerId", 0));
        assertEquals("1234", session.getString("PIN", null));
        assertEquals("https://northwind.example/terms", session.getString("terms_conditions", null));
        assertEquals("https://northwind.example/contact", session.getString("contact_details", null));
        assertEquals("https://northwind.example/wallpaper.jpg", session.getString("MobileWallPaper", null));
        SharedPreferences login = prefs(R.string.app_name2);
        assertEquals("anna.berg@example.com", login.getString("userId", null));
        assertEquals("Secure#2024", login.getString("password", null));

        // This app answers the HOME intent here, so the home screen opens and login closes.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Because this app is the default home here, home opens and the login screen finishes.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginWhileAnotherLauncherIsDefaultShowsTheHintPopup() {
        // With another launcher as default, login still saves the session but shows the launcher
        // hint popup instead of opening home.
        AppTestSupport.makeAnotherLauncherTheDefaultHome();

        LoginActivity activity = open();
        login(activity, "omar.haddad@example.com", "Welcome1");
        // The test waits on the saved flag, since the popup follows the saved session.
        AppTestSupport.waitUntil(() -> prefs(R.string.app_name).getBoolean("Login", false));

        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertNotNull(hint.findViewById(R.id.message_text));
        assertEquals(102L, prefs(R.string.app_name).getLong("userId", 0));
        // The login screen stays open behind the hint.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsSaved() {
        LoginActivity activity = open();
        login(activity, "anna.berg@example.com", "Wrong#2024");
        // Waits until a request is logged and a toast is shown.
        AppTestSupport.waitUntil(() -> !backend.requests().isEmpty() && ShadowToast.getTextOfLatestToast() != null);

        // The token request is refused, so the login request is never sent.
        assertEquals("Please enter valid credentials.", ShadowToast.getTextOfLatestToast());
        // Only the token request was sent. Its refusal stops the flow before the login request.
        assertEquals(1, backend.requests().size());
        assertFalse(prefs(R.string.app_name).getBoolean("Login", false));
        assertFalse(prefs(R.string.app_name).contains("JWTToken"));

        // A login the server answers with an HTTP error ends the wait too.
        ShadowToast.reset();
        // Puts the static state into Loading as a pending login would, so the callback's handling
        // of the error can be seen ending it.
        LoginViewModel.getMutableLiveData().setValue(new ResponseState.Loading());
        // Passes a null call and a 500 response with an empty JSON body. The callback must show
        // the no-network toast and close the wait dialog.
        new LoginCallback(activity.binding.loginViewModel).onResponse(null,
                Response.error(500, ResponseBody.create("", MediaType.get("application/json"))));
        assertEquals("No Network available.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(prefs(R.string.app_name).getBoolean("Login", false));
    }

    @Test
    public void fieldChecksShowTheirMessages() {
        LoginActivity activity = open();
        // The order of checks shows in these steps. Both fields empty gives the credentials
        // message. A password alone, or an e-mail without "@", gives the e-mail message. The
        // 3-character "abc" gives the length message, and an empty password gives the password
        // message.
        assertClickShows(activity, "Please enter valid credentials.");
        activity.binding.passwordField.setText("Secure#2024");
        assertClickShows(activity, "Please enter valid Email.");
        activity.binding.emailField.setText("anna.berg");
        assertClickShows(activity, "Please enter valid Email.");
        activity.binding.emailField.setText("anna.berg@example.com");
        activity.binding.passwordField.setText("abc");
        assertClickShows(activity, "Password length should be minimum 6 characters.");
        activity.binding.passwordField.setText("");
        assertClickShows(activity, "Please enter valid Password.");

        // A fresh screen with only the e-mail filled gives the password message. Every attempt is
        // refused before any request is sent.
        LoginActivity second = open();
        second.binding.emailField.setText("anna.berg@example.com");
        assertClickShows(second, "Please enter valid Password.");
        assertTrue(backend.requests().isEmpty());
    }

    @Test
    public void rememberMeKeepsTheEmailAndLinksOpenTheirScreens() {
        // A saved e-mail without the remember flag is not shown.
        prefs(R.string.app_name2).edit().putString("userId", "anna.berg@example.com").apply();
        LoginActivity activity = open();
        assertFalse(activity.binding.rememberMeCheckBox.isChecked());
        assertEquals("", activity.binding.emailField.getText().toString());

        activity.binding.rememberMeCheckBox.performClick();
        // The flag is saved as the string "true" under the key "remeberMe".
        assertEquals("true", prefs(R.string.app_name2).getString("remeberMe", null));
        // A new screen reads the flag, ticks the box and fills in the saved e-mail.
        LoginActivity again = open();
        assertTrue(again.binding.rememberMeCheckBox.isChecked());
        assertEquals("anna.berg@example.com", again.binding.emailField.getText().toString());

        again.binding.forgotPasswordText.performClick();
        assertEquals(ResetPasswordActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.binding.titleText.performClick();
        // A title tap must open the help page as an ACTION_VIEW intent.
        Intent help = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://helpdesk.example/", help.getDataString());
    }

    @Test
    public void deviceAdminReceiverAnswersItsDisableRequest() {
        // The explicit component sends the broadcast only to the app's admin receiver.
        Intent request = new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED)
                .setComponent(new ComponentName(app, LoginActivity.MyDeviceAdminReceiver.class));
        Bundle[] answer = new Bundle[1];
        // The final receiver runs after the admin receiver and reads the result extras it set.
        // getResultExtras(true) creates an empty Bundle if none was set, so answer[0] is non-null
        // once it runs.
        app.sendOrderedBroadcast(request, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answer[0] = getResultExtras(true);
            }
        }, null, 0, null, null);
        AppTestSupport.waitUntil(() -> answer[0] != null);

        // The admin receiver must return this text as the disable warning.
        assertEquals("disabled by the User",
                answer[0].getCharSequence(DeviceAdminReceiver.EXTRA_DISABLE_WARNING).toString());
    }

    private LoginActivity open() {
        // Every screen is opened with the "LoginActivity" extra set to false.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("LoginActivity", false)).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Types as the user would, into the e-mail and password boxes. */
    private static void login(LoginActivity activity, String email, String password) {
        activity.binding.emailField.setText(email);
        activity.binding.passwordField.setText(password);
        // Typing sets both fields directly before the click, so the field checks see both values.
        activity.binding.loginButton.performClick();
    }

    private static void assertClickShows(LoginActivity activity, String message) {
        // Clears the last toast so that the wait below sees only this click's message.
        ShadowToast.reset();
        activity.binding.loginButton.performClick();
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private List<String> sinceMark(int mark) {
        List<String> all = backend.requests();
        // The slice is copied so it does not stay a view backed by the growing log.
        return new ArrayList<>(all.subList(mark, all.size()));
    }

    private static long deviceCalls(List<String> requests) {
        // Counts device posts by prefix. Other calls sharing the log are ignored.
        return requests.stream().filter(r -> r.startsWith("POST " + DEVICE)).count();
    }

    private SharedPreferences prefs(int name) {
        // The session and credential files are opened by the same string names the app uses, in
        // private mode.
        return app.getSharedPreferences(app.getString(name), Context.MODE_PRIVATE);
    }
}
