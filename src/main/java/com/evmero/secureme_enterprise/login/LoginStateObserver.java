/*
 * Reacts to LiveData changes on the login screen, with the action code choosing between two roles.
 * For action 0 it receives ResponseState values. A Response with status true stores ids, branding,
 * terms, PIN, battery level and the JSON of the whole Response in preferences, sends device info,
 * then opens the home screen or asks to become the default launcher. Other states hide or show the
 * progress dialog and toast a message. Any other action treats the value as a String and shows it
 * as a toast.
 */
package com.evmero.secureme_enterprise.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.ResponseState;
import com.evmero.secureme_enterprise.ScreenEventLog;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.home.MainActivity;

import java.util.Objects;

import utils.DeviceUtils;

public final class LoginStateObserver implements Observer {
    // 0: login state, otherwise: error message to show
    public final int action;
    public final LoginActivity activity;

    public LoginStateObserver(LoginActivity loginActivity, int i) {
        this.action = i;
        this.activity = loginActivity;
    }

    @Override
    public final void onChanged(Object objectValue) {
        int i = this.action;
        LoginActivity loginActivity = this.activity;
        // The submit-click event below is logged for every value on this path, including the null
        // that LoginViewModel's constructor posts, which matches no branch.
        switch (i) {
            case 0:
                ResponseState responseState = (ResponseState) objectValue;
                ScreenEventLog.log(loginActivity.getString(R.string.login_screen), loginActivity.getString(R.string.login_screen_submit_button_click), loginActivity);
                Objects.toString(responseState);
                if (responseState instanceof ResponseState.Response) {
                    // Hidden before the status check, so the dialog closes on both success and
                    // rejection.
                    loginActivity.loadingDialog.hideProgress();
                    LoginResponse loginResponse = ((ResponseState.Response) responseState).getLoginResponse();
                    if (loginResponse.getStatus()) {
                        loginActivity.prefs.saveBoolean("Login", Boolean.TRUE);
                        // Each value is saved in its own try block, so a missing section, which
                        // throws NullPointerException in the chain, skips only that value and the
                        // rest are still stored.
                        try {
                            PreferenceStore preferenceStore = loginActivity.prefs;
                            // The float id is truncated toward zero by the cast, e.g. 1507.0f
                            // becomes 1507L, then written with its own editor; apply() updates
                            // memory at once and writes to disk in the background.
                            long customerId = (long) loginResponse.getResponse().getUserInfo().getCustomerId();
                            SharedPreferences.Editor editor = preferenceStore.defaultPrefs.edit();
                            editor.putLong("customerId", customerId).apply();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        try {
                            PreferenceStore preferenceStore = loginActivity.prefs;
                            long managerId = (long) loginResponse.getResponse().getUserInfo().getManagerId();
                            SharedPreferences.Editor editor = preferenceStore.defaultPrefs.edit();
                            editor.putLong("managerId", managerId).apply();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                        try {
                            PreferenceStore preferenceStore = loginActivity.prefs;
                            long userId = (long) loginResponse.getResponse().getUserInfo().getUserId();
                            SharedPreferences.Editor editor = preferenceStore.defaultPrefs.edit();
                            editor.putLong("userId", userId).apply();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                        try {
                            loginActivity.prefs.saveString("MobileWallPaper", loginResponse.getResponse().getLogowallperinfo().getMobileWallpaper());
                        } catch (Exception e4) {
                            e4.printStackTrace();
                        }
                        try {
                            loginActivity.prefs.saveString("MobileLogo", loginResponse.getResponse().getLogowallperinfo().getMobileLogo());
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                        try {
                            loginActivity.prefs.saveString("terms_conditions", loginResponse.getResponse().getCustomerInfo().getTemsAndConditions());
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }
                        try {
                            loginActivity.prefs.saveString("contact_details", loginResponse.getResponse().getCustomerInfo().getContactDetailsURL());
                        } catch (Exception e7) {
                            e7.printStackTrace();
                        }
                        try {
                            // The PIN goes into preferences as received, through saveString.
                            loginActivity.prefs.saveString("PIN", loginResponse.getResponse().getUserInfo().getPin());
                        } catch (Exception e8) {
                            e8.printStackTrace();
                        }
                        try {
                            PreferenceStore preferenceStore = loginActivity.prefs;
                            int batteryPercentage = loginResponse.getResponse().getBatteryInfo().getBatteryPercentage();
                            SharedPreferences.Editor editor = preferenceStore.defaultPrefs.edit();
                            editor.putInt("batteryValue", batteryPercentage).apply();
                        } catch (Exception e9) {
                            e9.printStackTrace();
                        }
                        try {
                            // Called after the ids and branding are stored; any exception it
                            // throws is printed and login continues.
                            loginActivity.sendDeviceInfo();
                        } catch (Exception e10) {
                            e10.printStackTrace();
                        }
                        // Reset on every successful login, before the launcher check.
                        loginActivity.prefs.saveBoolean("batteryNotificationSent", Boolean.FALSE);
                        PreferenceStore preferenceStore3 = loginActivity.prefs;
                        LoginResponse.Response response = loginResponse.getResponse();
                        Gson gsonHelper = new Gson();
                        // The stored JSON uses LoginResponse.Response's field names as keys; a
                        // null Response is written as the text null.
                        String json = gsonHelper.toJson(response);
                        SharedPreferences.Editor editPref = preferenceStore3.defaultPrefs.edit();
                        editPref.putString("loginResponse", json).apply();
                        // Ask to become the default launcher unless this app already is.
                        String launcherPackageName = DeviceUtils.getDefaultHomePackage(loginActivity);
                        // A null home package throws NullPointerException here, outside any catch,
                        // before either screen is chosen.
                        Objects.requireNonNull(launcherPackageName);
                        // Case-insensitive compare; any other default home shows the hint popup
                        // and leaves this activity open.
                        if (!launcherPackageName.equalsIgnoreCase(loginActivity.getPackageName())) {
                            loginActivity.showHintPopup();
                            return;
                        }
                        Intent intent = new Intent(loginActivity, MainActivity.class);
                        // Together with finish(), Back does not return to the login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        loginActivity.startActivity(intent);
                        loginActivity.finish();
                        return;
                    }
                    // Reached only when status is false; the server's message becomes the toast
                    // text.
                    Toast.makeText(loginActivity, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else if (responseState instanceof ResponseState.NullPointerExceptionValue) {
                    loginActivity.loadingDialog.hideProgress();
                    Toast.makeText(loginActivity, "No Network available.", Toast.LENGTH_SHORT).show();
                } else if (responseState instanceof ResponseState.TokenResponse) {
                    loginActivity.loadingDialog.hideProgress();
                    Toast.makeText(loginActivity, "Please enter valid credentials.", Toast.LENGTH_SHORT).show();
                } else if (responseState instanceof ResponseState.Loading) {
                    // Shown while LoginViewModel's request is pending; no other branch of this
                    // observer opens the dialog.
                    loginActivity.loadingDialog.showProgress(loginActivity, "Loading", false);
                }
                break;
            // Cases 1 and default behave alike; the cast requires the LiveData to carry a String,
            // or a ClassCastException is thrown.
            case 1:
                Toast.makeText(loginActivity, (String) objectValue, Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(loginActivity, (String) objectValue, Toast.LENGTH_SHORT).show();
        }
    }
}
