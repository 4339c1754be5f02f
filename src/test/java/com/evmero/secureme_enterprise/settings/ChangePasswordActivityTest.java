/*
 * Runs the change-password screen against a backend server started before each test, logging a
 * user in first and then filling both fields and pressing submit. It checks the requests the
 * server recorded, the latest toast, the saved preferences and the server's own answers to token
 * requests. backend.requests() holds one "METHOD path body" string per call, and tests note its
 * size before acting so they read only the calls made after that point. The activity finishes on
 * its own after network work, so tests poll with AppTestSupport.waitUntil rather than assert right
 * away.
 */
package com.evmero.secureme_enterprise.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppTestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    /**
     * A recorded change request begins with the method and path; its JSON body comes after them.
     */
    private static final String CHANGE = "POST /zuul_gateway_server/appmanagerdev/updateUserPasswordByUserId";
    private static final String OMAR = "omar.haddad@example.com";

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void passwordIsChangedOnTheServerAndSaved() throws IOException {
        AppTestSupport.logIn(OMAR, "Welcome1");
        int before = backend.requests().size();
        ChangePasswordActivity activity = open();
        submit(activity, "Summer#2025", "Summer#2025");
        AppTestSupport.waitUntil(activity::isFinishing);

        assertEquals(app.getString(R.string.passwordSuccess), ShadowToast.getTextOfLatestToast());
        String change = backend.requests().get(before);
        // contains() matches the serialized body as one string, so the field order and the ids
        // sent with the new password must match exactly.
        assertTrue(change, change.startsWith(CHANGE) && change.contains("\"userId\":102,\"customerId\":11,\"managerId\":7,\"device\":\"mobile\",\"pwd\":\"Summer#2025\""));
        // The new password replaces the saved one in the app_name2 preferences, and a later token
        // renewal reads its password from there.
        assertEquals("Summer#2025", prefs(R.string.app_name2).getString("password", null));
        // The server now takes the new password and no longer accepts the old one.
        assertTrue(getToken(OMAR, "Summer#2025").get("status").getAsBoolean());
        assertFalse(getToken(OMAR, "Welcome1").get("status").getAsBoolean());
    }

    @Test
    public void refusedTokenIsRenewedWithTheSavedCredentialsAndTheChangeRetried() throws IOException {
        AppTestSupport.logIn(OMAR, "Welcome1");
        // The session's token is replaced with one the server refuses, so the first change request
        // is rejected.
        prefs(R.string.app_name).edit().putString("JWTToken", "Bearer token-the-server-no-longer-knows").commit();
        int before = backend.requests().size();
        ChangePasswordActivity activity = open();
        submit(activity, "Summer#2025", "Summer#2025");
        AppTestSupport.waitUntil(activity::isFinishing);

        List<String> calls = new ArrayList<>(backend.requests().subList(before, backend.requests().size()));
        // Exactly three calls: the refused change, one token request and one retry of the change.
        // A second renewal or a second retry would change this count.
        assertEquals(3, calls.size());
        assertTrue(calls.get(0).startsWith(CHANGE));
        // The renewal sends the saved email and the saved current password, not the new one being
        // set.
        assertEquals("POST /zuul_gateway_server/getToken {\"emailId\":\"" + OMAR + "\",\"pwd\":\"Welcome1\"}", calls.get(1));
        assertTrue(calls.get(2).startsWith(CHANGE) && calls.get(2).contains("\"pwd\":\"Summer#2025\""));
        assertEquals(app.getString(R.string.passwordSuccess), ShadowToast.getTextOfLatestToast());
        String renewed = prefs(R.string.app_name).getString("JWTToken", "");
        assertTrue(renewed.startsWith("Bearer "));
        // The renewed token is stored with its "Bearer " prefix and replaces the refused one.
        assertNotEquals("Bearer token-the-server-no-longer-knows", renewed);
    }

    @Test
    public void aTokenThatCannotBeRenewedEndsTheWaitWithAMessage() throws IOException {
        AppTestSupport.logIn(OMAR, "Welcome1");
        // The token has expired and the saved password no longer holds.
        prefs(R.string.app_name).edit().putString("JWTToken", "Bearer token-the-server-no-longer-knows").commit();
        // Overwriting the saved password makes the renewal's token request fail, so the change is
        // never retried.
        prefs(R.string.app_name2).edit().putString("password", "Welcome0").commit();
        ChangePasswordActivity activity = open();
        submit(activity, "Summer#2025", "Summer#2025");
        // The screen stays open in this case, so the wait is for any toast at all rather than for
        // the activity to finish.
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
        // The progress dialog must have been dismissed, not left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // The token request failing on the network, or answered with an HTTP error, ends it too.
        TokenResponseCallback renewal = new TokenResponseCallback(activity.viewModel, "Summer#2025");
        for (Runnable answer : new Runnable[] {() -> renewal.onFailure(null, new SocketTimeoutException()),
                () -> renewal.onResponse(null, Response.error(502, ResponseBody.create("", MediaType.get("application/json"))))}) {
            // Toasts are cleared and the progress dialog is shown again before each answer, so
            // each pass has to produce its own toast and its own dismissal.
            ShadowToast.reset();
            activity.loadingDialog.showProgress(activity, "Loading", false);
            answer.run();
            assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void fieldChecksShowTheirMessagesAndSendNothing() throws IOException {
        AppTestSupport.logIn(OMAR, "Welcome1");
        int before = backend.requests().size();
        ChangePasswordActivity activity = open();
        // Each case passes the checks before the one it breaks: empty new, empty confirm, "abc"
        // shorter than 6 characters, a mismatch, and finally "Welcome1", which equals the password
        // saved at login.
        assertSubmitShows(activity, "", "", "Please Enter Password.");
        assertSubmitShows(activity, "Summer#2025", "", "Please Confirm Password.");
        assertSubmitShows(activity, "abc", "abc", "Password length should be minimum 6 characters.");
        assertSubmitShows(activity, "Summer#2025", "Summer#2026", "New and Confirm Password should be same.");
        assertSubmitShows(activity, "Welcome1", "Welcome1", "New and Current Password should not be same.");
        // No field check sends a request to the server.
        assertEquals(before, backend.requests().size());
        assertFalse(activity.isFinishing());
    }

    private ChangePasswordActivity open() {
        return Robolectric.buildActivity(ChangePasswordActivity.class, new Intent(app, ChangePasswordActivity.class))
                .setup().get();
    }

    private static void submit(ChangePasswordActivity activity, String password, String confirm) {
        // Clearing toasts first means an earlier toast cannot satisfy the next assertion.
        ShadowToast.reset();
        activity.binding.newPasswordInput.setText(password);
        activity.binding.confirmPasswordInput.setText(confirm);
        activity.binding.submitBtn.performClick();
    }

    private static void assertSubmitShows(ChangePasswordActivity activity, String password, String confirm, String message) {
        submit(activity, password, confirm);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private SharedPreferences prefs(int name) {
        return app.getSharedPreferences(app.getString(name), Context.MODE_PRIVATE);
    }

    /** The stand-in's answer to a token request with these credentials. */
    private static JsonObject getToken(String email, String password) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("emailId", email);
        body.addProperty("pwd", password);
        // Sent without a token; the returned JSON's "status" says whether the server accepts these
        // credentials.
        return AppTestSupport.callBackend("POST", "/zuul_gateway_server/getToken", null, body);
    }
}
