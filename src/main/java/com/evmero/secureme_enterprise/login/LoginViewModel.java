/*
 * Holds the login form and runs a two-step sign-in. onClickEvent validates email and password,
 * posts Loading to the shared login state and requests a token, and login() later sends the
 * credentials with the stored JWTToken. Validation errors go to errorEmail or errorPassword
 * instead of the login state.
 */
package com.evmero.secureme_enterprise.login;

import android.util.Patterns;

import androidx.annotation.Keep;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import com.evmero.secureme_enterprise.ResponseState;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.network.APIInterface;

@Keep
public class LoginViewModel extends ViewModel {
    private final PreferenceStore sharedPrefManager;
    private final APIInterface retrofit;
    public final MutableLiveData email = new MutableLiveData();
    public final MutableLiveData password = new MutableLiveData();
    final MutableLiveData errorPassword = new MutableLiveData();
    final MutableLiveData errorEmail = new MutableLiveData();
    /**
     * Static, so every LoginViewModel instance shares one state stream; the constructor resets it
     * to null so a new instance does not replay an older state.
     */
    private static final MutableLiveData mutableLiveData = new MutableLiveData();

    final static LiveData<ResponseState> loginState = mutableLiveData;

    public LoginViewModel(APIInterface retrofit, PreferenceStore sharedPrefManager) {
        this.retrofit = retrofit;
        this.sharedPrefManager = sharedPrefManager;
        mutableLiveData.setValue(null);
    }

    public void onClickEvent() {
        // Checks run in order and the first failing one sets a single error: both null, email
        // null, password null, email pattern, empty password, then length; e.g. a valid email with
        // password "abc12" (5 characters) reaches the final else.
        if (email.getValue() == null && password.getValue() == null) {
            errorEmail.setValue("Please enter valid credentials.");
        } else if (email.getValue() == null) {
            errorEmail.setValue("Please enter valid Email.");
        } else if (password.getValue() == null) {
            errorPassword.setValue("Please enter valid Password.");
        } else if (!Patterns.EMAIL_ADDRESS.matcher((CharSequence) email.getValue()).matches()) {
            errorEmail.setValue("Please enter valid Email.");
        } else if (((String) password.getValue()).length() == 0) {
            errorPassword.setValue("Please enter valid Password.");
        } else if (((String) password.getValue()).length() >= 6) {
            mutableLiveData.setValue(new ResponseState.Loading());
            // The token request comes first; its callback then triggers the actual login.
            final JsonObject requestBody = new JsonObject();
            // The token request names the email field emailId, while login() uses email.
            requestBody.addProperty("emailId", (String) email.getValue());
            requestBody.addProperty("pwd", (String) password.getValue());
            requestBody.toString();
            retrofit.getToken(requestBody).enqueue(new TokenCallback(this));

        } else {
            errorPassword.setValue("Password length should be minimum 6 characters.");
        }

    }

    private void login() {
        final JsonObject requestBody = new JsonObject();
        requestBody.addProperty("email", (String) email.getValue());
        requestBody.addProperty("pwd", (String) password.getValue());
        // Missing FCM_Token or imei preferences are sent as empty strings.
        requestBody.addProperty("fcmId", sharedPrefManager.secondaryPrefs.getString("FCM_Token", ""));
        requestBody.addProperty("plotformType", "android");
        requestBody.addProperty("imei", sharedPrefManager.defaultPrefs.getString("imei", ""));
        requestBody.toString();
        final String access_token = sharedPrefManager.defaultPrefs.getString("JWTToken", "");
        retrofit.getLoginData(access_token, requestBody).enqueue(new LoginCallback(this));
    }

    /**
     * These static bridges give code that holds only a reference to the view model, such as the
     * callbacks created above, access to private members.
     */
    public static PreferenceStore getSharedPrefManager(LoginViewModel viewModel) {
        return viewModel.sharedPrefManager;
    }

    public static void triggerLogin(LoginViewModel viewModel) {
        viewModel.login();
    }

    public static MutableLiveData getMutableLiveData() {
        return mutableLiveData;
    }
}
