/*
 * Sends a change-password request and publishes its outcome through
 * changePasswordResponseLiveData, which changePasswordResult also points to. The request body
 * combines the new password with the user, customer and manager ids from default preferences, and
 * the call carries the stored JWTToken. SettingsApiCallback handles the reply, while
 * TokenResponseCallback calls changePassword again after refreshing the token.
 */
package com.evmero.secureme_enterprise.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.network.APIInterface;

public final class ChangePasswordViewModel extends ViewModel
{
    public final APIInterface apiInterface;
    public final PreferenceStore sharedPrefManager;
    public final MutableLiveData changePasswordResponseLiveData = new MutableLiveData();
    public final MutableLiveData changePasswordResult = changePasswordResponseLiveData;

    public ChangePasswordViewModel(APIInterface apiInterface, PreferenceStore sharedPrefManager)
    {
        this.apiInterface = apiInterface;
        this.sharedPrefManager = sharedPrefManager;
    }

    public final void changePassword(String password)
    {
        final JsonObject loginRequest = new JsonObject();
        // Missing ids are sent as 0 rather than omitted.
        loginRequest.addProperty("userId", sharedPrefManager.defaultPrefs.getLong("userId", 0L));
        loginRequest.addProperty("customerId", sharedPrefManager.defaultPrefs.getLong("customerId", 0L));
        loginRequest.addProperty("managerId", sharedPrefManager.defaultPrefs.getLong("managerId", 0L));
        loginRequest.addProperty("device", "mobile");
        loginRequest.addProperty("pwd", password);
        loginRequest.toString();
        // The token is read on every call, so a token saved just before a retry is the one sent.
        String token = sharedPrefManager.defaultPrefs.getString("JWTToken", "");

        apiInterface.changePassword(token, loginRequest).enqueue(new SettingsApiCallback(0, this));
    }
}
