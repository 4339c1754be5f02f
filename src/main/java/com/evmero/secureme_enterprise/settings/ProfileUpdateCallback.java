/*
 * Turns the result of a profile-update request into a ResponseState on the model's update
 * LiveData: a non-null body is wrapped as ProfileResponse, while an empty body or a failed call
 * both publish NullPointerExceptionValue.
 */
package com.evmero.secureme_enterprise.settings;

import androidx.annotation.NonNull;

import com.evmero.secureme_enterprise.ResponseState;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileUpdateCallback implements Callback {

    public final ProfileModel model;

    public ProfileUpdateCallback(ProfileModel model) {
        this.model = model;
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) {
        UpdateProfileResponse body = (UpdateProfileResponse) response.body();
        // Retrofit gives a null body for an error status, so that case is reported the same way as
        // a failed call and observers cannot tell the two apart.
        if (body == null) {
            ProfileModel.getUpdateProfileResponseLiveData(model).setValue(new ResponseState.NullPointerExceptionValue());
            return;
        }
        ProfileModel.getUpdateProfileResponseLiveData(model).setValue(new ResponseState.ProfileResponse(body));
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull Throwable t) {
        t.getMessage();
        ProfileModel.getUpdateProfileResponseLiveData(model).setValue(new ResponseState.NullPointerExceptionValue());
    }
}
