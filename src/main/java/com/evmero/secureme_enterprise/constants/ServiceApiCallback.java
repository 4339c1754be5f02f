/*
 * Handles Retrofit results for two kinds of server call, with type choosing which. For the battery
 * notification call, a body whose status is true records batteryNotificationSent in the service's
 * preferences. Profile-update results are read but not stored.
 */
package com.evmero.secureme_enterprise.constants;

import com.evmero.secureme_enterprise.home.webfiltermodel.APIResponse;
import com.evmero.secureme_enterprise.settings.UpdateProfileResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ServiceApiCallback implements Callback {

    // 0: battery notification call, otherwise: profile update call
    public final int type;
    public final LocationService service;
    public ServiceApiCallback(LocationService service, int type) {
        this.type = type;
        this.service = service;
    }

    @Override
    public void onResponse(
            Call call,
            Response response
    ) {
        // Retrofit gives a null body for non-2xx responses, so those fall through without saving
        // anything.
        if (type == 0) {
            // Because Callback is raw, this cast must match the call: type 0 calls must return
            // APIResponse, or this throws ClassCastException.
            APIResponse body = (APIResponse) response.body();

            if (body != null) {
                if(body.getStatus()) {
                    service.preferenceHelper.saveBoolean(
                            "batteryNotificationSent",
                            true
                    );
                }
            }
        } else {
            UpdateProfileResponse body = (UpdateProfileResponse) response.body();

            if (body != null) {
                body.getMessage();
            }
        }

    }

    @Override
    public void onFailure(
            Call call,
            Throwable t
    ) {
        if (type != 0) {
            Objects.toString(t.getMessage());
        }
    }
}
