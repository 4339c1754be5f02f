/*
 * Handles the reply to the login request: a non-empty body stores the entered email and password
 * in secondary preferences under userId and password, then publishes the LoginResponse through the
 * view model's shared LiveData. An empty body or a transport failure publishes an error state
 * instead.
 */
package com.evmero.secureme_enterprise.login;

import com.evmero.secureme_enterprise.ResponseState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginCallback implements Callback {
    public final LoginViewModel viewModel;

    public LoginCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        LoginResponse loginResponse = (LoginResponse) response.body();
        if (loginResponse != null) {
            LoginViewModel.getSharedPrefManager(viewModel).saveSecondaryString("userId", (String) viewModel.email.getValue());
            LoginViewModel.getSharedPrefManager(viewModel).saveSecondaryString("password", (String) viewModel.password.getValue());
            LoginViewModel.getMutableLiveData().setValue(new ResponseState.Response(loginResponse));
        } else {
            LoginViewModel.getMutableLiveData().setValue(new ResponseState.NullPointerExceptionValue());
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // A failed call and an empty body post the same state, so observers cannot tell them
        // apart.
        LoginViewModel.getMutableLiveData().setValue(new ResponseState.NullPointerExceptionValue());
    }
}
