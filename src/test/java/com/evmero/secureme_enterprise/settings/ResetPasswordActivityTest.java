package com.evmero.secureme_enterprise.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void knownEmailGetsTheResetLinkAndClosesTheScreen() {
        ResetPasswordActivity activity = open();
        submit(activity, "anna.berg@example.com");
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("A link to reset your password has been sent to anna.berg@example.com",
                ShadowToast.getTextOfLatestToast());
        assertEquals("GET /smeadminapi/forgotUserPassword {}", backend.requests().get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownEmailShowsTheServerMessageAndStays() {
        ResetPasswordActivity activity = open();
        submit(activity, "nobody@example.com");
        AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No user is registered with nobody@example.com", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.requests().size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void badEmailOrNoNetworkSendsNothing() {
        ResetPasswordActivity activity = open();
        submit(activity, "");
        assertEquals("Please enter valid Email.", ShadowToast.getTextOfLatestToast());
        submit(activity, "anna.berg@");
        assertEquals("Please enter valid Email.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        submit(activity, "anna.berg@example.com");
        assertEquals(app.getString(R.string.noNetwork), ShadowToast.getTextOfLatestToast());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(backend.requests().isEmpty());
        assertFalse(activity.isFinishing());
    }

    private ResetPasswordActivity open() {
        return Robolectric.buildActivity(ResetPasswordActivity.class, new Intent(app, ResetPasswordActivity.class))
                .setup().get();
    }

    private static void submit(ResetPasswordActivity activity, String email) {
        ShadowToast.reset();
        activity.binding.emailEditText.setText(email);
        activity.binding.submitButton.performClick();
    }
}
