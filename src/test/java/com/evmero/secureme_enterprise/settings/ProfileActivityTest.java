/*
 * Exercises the profile screen against a local backend. logIn starts a session and saves the
 * server's login response under "loginResponse", the screen fills its fields from that response,
 * the edit icon enables them and the update icon sends the profile. After an update, storedUser
 * asks the server for the login response again to see what it now holds. The tests also cover a
 * refused token being renewed and the update retried, a gallery picture sent with the update, the
 * alert shown with no session, the field checks, and the update callback on its own.
 */
package com.evmero.secureme_enterprise.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.AppTestSupport;
import com.evmero.secureme_enterprise.ResponseState;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private BackendServer backend;
    /**
     * saveString writes through the store; tests read back through its defaultPrefs field.
     */
    private PreferenceStore prefs;
    /**
     * Set by logIn and sent with the direct backend calls; tests that never log in leave it null.
     */
    private String token;

    @Before
    public void setUp() throws IOException {
        backend = AppTestSupport.startBackend();
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theSavedProfileIsShownEditedAndUpdated() throws IOException {
        logIn();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Anna", activity.binding.firstNameField.getText().toString());
        assertEquals("Berg", activity.binding.lastNameField.getText().toString());
        assertEquals("anna.berg@example.com", activity.binding.emailField.getText().toString());
        assertEquals("+46", activity.binding.countryCodeField.getText().toString());
        assertEquals("7012345678", activity.binding.phoneField.getText().toString());
        assertEquals("Anna Berg", activity.binding.nameView.getText().toString());
        // The fields start read-only; the edit icon enables them.
        assertFalse(activity.binding.firstNameField.isEnabled());

        editAndUpdate(activity);

        AppTestSupport.waitUntil(activity::isFinishing);
        assertEquals("Profile Updated Successfully.", ShadowToast.getTextOfLatestToast());
        // The update is confirmed by reading the server's data, not the screen's.
        JsonObject saved = storedUser();
        assertEquals("Annika", saved.get("firstName").getAsString());
        assertEquals("0701234567", saved.get("phoneNo").getAsString());
    }

    @Test
    public void aRejectedTokenIsRefreshedAndTheUpdateRetried() throws IOException {
        logIn();
        // A token the server refuses makes the first update request fail.
        prefs.saveString("JWTToken", "Bearer no-longer-valid");
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        int before = backend.requests().size();

        editAndUpdate(activity);

        AppTestSupport.waitUntil(activity::isFinishing);
        List<String> calls = new ArrayList<>(backend.requests().subList(before, backend.requests().size()));
        // Three calls: the refused update, a token request with the saved credentials and the
        // retried update.
        assertEquals(3, calls.size());
        assertTrue(calls.get(0).startsWith("POST /zuul_gateway_server/admindev/updateUserProfile"));
        assertTrue(calls.get(1).startsWith("POST /zuul_gateway_server/getToken {\"emailId\":\"anna.berg@example.com\",\"pwd\":\"Secure#2024\"}"));
        assertTrue(calls.get(2).startsWith("POST /zuul_gateway_server/admindev/updateUserProfile"));
        assertNotEquals("Bearer no-longer-valid", prefs.defaultPrefs.getString("JWTToken", ""));
        assertEquals("Profile Updated Successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("Annika", storedUser().get("firstName").getAsString());
    }

    @Test
    public void aPictureFromTheGalleryIsSentWithTheUpdate() throws IOException {
        logIn();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The picture is clicked after edit mode is turned on, and the click opens a list alert of
        // picture sources.
        activity.binding.profileEditIcon.performClick();
        activity.binding.profileImage.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // "Choose from Gallery"
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        Uri picture = Uri.parse("content://com.example.gallery/images/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The bytes must be a decodable image, so a real 4x4 PNG is encoded here.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // After this, opening this URI through the content resolver returns these PNG bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick result as though the gallery returned this picture's URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        activity.binding.updateProfileIcon.performClick();

        AppTestSupport.waitUntil(activity::isFinishing);
        // The server stores the picture as a base64 PNG data URL.
        assertTrue(storedUser().get("profilePic").getAsString().startsWith("data:image/png;base64,iVBORw0KGgo"));
    }

    @Test
    public void loggedOutTheLoginAlertLeadsToLoginOrCloses() {
        // No session exists, so the screen shows a login alert as soon as it is set up.
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.yes).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // This extra is true here, while the permissions screen passes false.
        assertTrue(next.getBooleanExtra("LoginActivity", false));
        assertTrue(activity.isFinishing());
        assertFalse(alert.isShowing());

        ProfileActivity other = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Answering no on a second screen's alert finishes that screen and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(other.isFinishing());
        assertEquals(null, shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void theUpdateChecksItsFieldsAndTheCountryCodeKeepsItsPlus() throws IOException {
        logIn();
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        activity.binding.profileEditIcon.performClick();
        activity.binding.countryCodeField.setText("971");
        // The country-code field keeps a leading plus: typing "971" shows "+971", and clearing it
        // leaves "+", which counts as no code.
        assertEquals("+971", activity.binding.countryCodeField.getText().toString());
        activity.binding.countryCodeField.setText("");
        assertEquals("+", activity.binding.countryCodeField.getText().toString());
        activity.binding.updateProfileIcon.performClick();
        assertEquals("Please enter Country Code.", ShadowToast.getTextOfLatestToast());

        activity.binding.countryCodeField.setText("+46");
        // Five digits fail the phone check, while the ten digits used elsewhere pass.
        activity.binding.phoneField.setText("70123");
        activity.binding.updateProfileIcon.performClick();
        assertEquals("Please enter valid Phone Number.", ShadowToast.getTextOfLatestToast());
        // The phone is still invalid, yet the first-name message wins, so the first-name check
        // runs before the phone check.
        activity.binding.firstNameField.setText(" ");
        activity.binding.updateProfileIcon.performClick();
        assertEquals("Please Enter First Name.", ShadowToast.getTextOfLatestToast());
        // None of the failed checks sent an update request.
        assertFalse(backend.requests().stream().anyMatch(r -> r.contains("updateUserProfile")));
    }

    @Test
    public void theUpdateCallbackTurnsNoBodyAndFailuresIntoTheErrorState() {
        // The callback works only through the model's liveData, so both constructor arguments can
        // be null here.
        ProfileModel model = new ProfileModel(null, null);
        ProfileUpdateCallback callback = new ProfileUpdateCallback(model);
        UpdateProfileResponse body = new UpdateProfileResponse();
        callback.onResponse(null, Response.success(body));
        // A success with a body is wrapped as a ProfileResponse holding that same body object.
        assertEquals(body, ((ResponseState.ProfileResponse) model.liveData.getValue()).getUpdateProfileResponse());
        // An HTTP error gives no body, and that becomes the NullPointerExceptionValue state.
        callback.onResponse(null, Response.error(500, ResponseBody.create("", MediaType.get("application/json"))));
        assertTrue(model.liveData.getValue() instanceof ResponseState.NullPointerExceptionValue);
        // Resetting to a success first makes the failure's change of state visible.
        callback.onResponse(null, Response.success(body));
        callback.onFailure(null, new IOException("no network"));
        assertTrue(model.liveData.getValue() instanceof ResponseState.NullPointerExceptionValue);
    }

    /** Edit, a new first name and a ten-digit phone number, update. */
    private static void editAndUpdate(ProfileActivity activity) {
        activity.binding.profileEditIcon.performClick();
        assertTrue(activity.binding.firstNameField.isEnabled());
        assertEquals(View.VISIBLE, activity.binding.updateProfileIcon.getVisibility());
        activity.binding.firstNameField.setText("Annika");
        // A ten-digit number, which passes the phone check.
        activity.binding.phoneField.setText("0701234567");
        activity.binding.updateProfileIcon.performClick();
    }

    /** A session as the login saves it, with the login's response. */
    private void logIn() throws IOException {
        token = AppTestSupport.logIn("anna.berg@example.com", "Secure#2024");
        // Saved as a JSON string, in the same form the login screen keeps it.
        prefs.saveString("loginResponse", loginResponse().toString());
    }

    /** The user's details as the stand-in now has them. */
    private JsonObject storedUser() throws IOException {
        // Logs in again, so the reply reflects whatever the last update changed.
        return loginResponse().getAsJsonObject("userinfo");
    }

    /** The stand-in's response to anna.berg's login, as the app's login gets it. */
    private JsonObject loginResponse() throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("email", "anna.berg@example.com");
        body.addProperty("pwd", "Secure#2024");
        // Only the reply's "response" object is returned.
        return AppTestSupport.callBackend("POST", "/zuul_gateway_server/admindev/loginSmeUser", token, body)
                .getAsJsonObject("response");
    }
}
