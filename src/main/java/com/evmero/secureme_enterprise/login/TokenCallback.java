/*
 * Handles the token reply that comes first in sign-in: it stores the token with a Bearer prefix,
 * then asks LoginViewModel to start the login call, whose result arrives separately. A reply with
 * status false is passed to observers as a TokenResponse state, and an empty body or a failed call
 * posts the error state.
 */
package com.evmero.secureme_enterprise.login;

import com.evmero.secureme_enterprise.ResponseState;
import com.evmero.secureme_enterprise.splash.TokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TokenCallback implements Callback {
    public final LoginViewModel viewModel;

    public TokenCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        TokenResponse tokenResponse = (TokenResponse) response.body();
        if (tokenResponse != null) {
            if (tokenResponse.isStatus()) {
                // The prefix is stored with the token so callers can pass the saved value straight
                // to the Authorization header parameters of APIInterface.
                LoginViewModel.getSharedPrefManager(viewModel).saveString("JWTToken", "Bearer " + tokenResponse.getResponse());
                // Checked before the login call is triggered
                boolean fcmTokenMissing = LoginViewModel.getSharedPrefManager(viewModel).secondaryPrefs.getString("FCM_Token", "").equalsIgnoreCase("");
                LoginViewModel.triggerLogin(viewModel);
                if (fcmTokenMissing)
                {
                    LoginViewModel.getSharedPrefManager(viewModel).secondaryPrefs.getString("FCM_Token", "");
                }
            } else {
                LoginViewModel.getMutableLiveData().setValue(new ResponseState.TokenResponse(tokenResponse));
            }
        } else {
            LoginViewModel.getMutableLiveData().setValue(new ResponseState.NullPointerExceptionValue());
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        LoginViewModel.getMutableLiveData().setValue(new ResponseState.NullPointerExceptionValue());
    }
}
