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
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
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
        String token = token(OMAR, "Welcome1");
        saveSession(token);
        ChangePasswordActivity activity = open();
        submit(activity, "Summer#2025", "Summer#2025");
        AppTestSupport.waitUntil(activity::isFinishing);

        assertEquals(app.getString(R.string.passwordSuccess), ShadowToast.getTextOfLatestToast());
        String change = backend.requests().get(1);
        assertTrue(change, change.startsWith(CHANGE) && change.contains("\"userId\":102,\"customerId\":11,\"managerId\":7,\"device\":\"mobile\",\"pwd\":\"Summer#2025\""));
        assertEquals("Summer#2025", prefs(R.string.app_name2).getString("password", null));
        // The server now takes the new password and no longer accepts the old one.
        assertTrue(getToken(OMAR, "Summer#2025").get("status").getAsBoolean());
        assertFalse(getToken(OMAR, "Welcome1").get("status").getAsBoolean());
    }

    @Test
    public void refusedTokenIsRenewedWithTheSavedCredentialsAndTheChangeRetried() {
        saveSession("Bearer token-the-server-no-longer-knows");
        ChangePasswordActivity activity = open();
        submit(activity, "Summer#2025", "Summer#2025");
        AppTestSupport.waitUntil(activity::isFinishing);

        List<String> calls = backend.requests();
        assertEquals(3, calls.size());
        assertTrue(calls.get(0).startsWith(CHANGE));
        assertEquals("POST /zuul_gateway_server/getToken {\"emailId\":\"" + OMAR + "\",\"pwd\":\"Welcome1\"}", calls.get(1));
        assertTrue(calls.get(2).startsWith(CHANGE) && calls.get(2).contains("\"pwd\":\"Summer#2025\""));
        assertEquals(app.getString(R.string.passwordSuccess), ShadowToast.getTextOfLatestToast());
        String renewed = prefs(R.string.app_name).getString("JWTToken", "");
        assertTrue(renewed.startsWith("Bearer "));
        assertNotEquals("Bearer token-the-server-no-longer-knows", renewed);
    }

    @Test
    public void fieldChecksShowTheirMessagesAndSendNothing() {
        saveSession("Bearer unused");
        ChangePasswordActivity activity = open();
        assertSubmitShows(activity, "", "", "Please Enter Password.");
        assertSubmitShows(activity, "Summer#2025", "", "Please Confirm Password.");
        assertSubmitShows(activity, "abc", "abc", "Password length should be minimum 6 characters.");
        assertSubmitShows(activity, "Summer#2025", "Summer#2026", "New and Confirm Password should be same.");
        assertSubmitShows(activity, "WELCOME1", "WELCOME1", "New and Current Password should not be same.");
        assertTrue(backend.requests().isEmpty());
        assertFalse(activity.isFinishing());
    }

    private ChangePasswordActivity open() {
        return Robolectric.buildActivity(ChangePasswordActivity.class, new Intent(app, ChangePasswordActivity.class))
                .setup().get();
    }

    private static void submit(ChangePasswordActivity activity, String password, String confirm) {
        ShadowToast.reset();
        activity.binding.newPasswordInput.setText(password);
        activity.binding.confirmPasswordInput.setText(confirm);
        activity.binding.submitBtn.performClick();
    }

    private static void assertSubmitShows(ChangePasswordActivity activity, String password, String confirm, String message) {
        submit(activity, password, confirm);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** The session as the login leaves it for omar (LoginStateObserver, TokenCallback, LoginCallback). */
    private void saveSession(String token) {
        prefs(R.string.app_name).edit().putBoolean("Login", true).putString("JWTToken", token)
                .putLong("userId", 102).putLong("customerId", 11).putLong("managerId", 7).commit();
        prefs(R.string.app_name2).edit().putString("userId", OMAR).putString("password", "Welcome1").commit();
    }

    private SharedPreferences prefs(int name) {
        return app.getSharedPreferences(app.getString(name), Context.MODE_PRIVATE);
    }

    private String token(String email, String password) throws IOException {
        return "Bearer " + getToken(email, password).get("response").getAsString();
    }

    private JsonObject getToken(String email, String password) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("emailId", email);
        body.addProperty("pwd", password);
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "zuul_gateway_server/getToken").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
