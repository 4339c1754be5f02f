/*
 * Finishes the token refresh started after a 403 on change-password. A successful token is saved
 * with a "Bearer " prefix and the change is sent again. An empty body, a false status or a network
 * failure posts null to changePasswordResponseLiveData, which ScreenStateObserver turns into a
 * retry-later toast.
 */
package com.evmero.secureme_enterprise.settings;

import com.evmero.secureme_enterprise.splash.TokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TokenResponseCallback implements Callback {
    public final ChangePasswordViewModel viewModel;
    public final String password;

    public TokenResponseCallback(ChangePasswordViewModel viewModel, String password)
    {
        this.viewModel = viewModel;
        this.password = password;
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        TokenResponse responseBody = (TokenResponse) response.body();

        if (responseBody != null)
        {
            if (responseBody.isStatus())
            {
                String jwt = "Bearer " + responseBody.getResponse();
                // The token is saved before the retry because changePassword reads JWTToken from
                // preferences when it builds the call.
                viewModel.sharedPrefManager.saveString("JWTToken", jwt);
                viewModel.changePassword(password);
            } else
            {
                responseBody.getMessage();
                viewModel.changePasswordResponseLiveData.setValue(null);
            }
        } else
        {
            viewModel.changePasswordResponseLiveData.setValue(null);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable)
    {
        throwable.getMessage();
        viewModel.changePasswordResponseLiveData.setValue(null);
    }
}
