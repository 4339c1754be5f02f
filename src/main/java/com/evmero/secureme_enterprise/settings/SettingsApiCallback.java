package com.evmero.secureme_enterprise.settings;

import android.widget.Toast;

import com.evmero.secureme_enterprise.home.webfiltermodel.APIResponse;
import com.evmero.secureme_enterprise.splash.TokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One Retrofit callback for three requests; id picks the branch and the runtime type of target:
 * 0 is ChangePasswordViewModel (changePassword), 1 is ProfileActivity (getToken before the
 * profile update is retried), any other value is ResetPasswordActivity (forgotPassword).
 */
public final class SettingsApiCallback implements Callback {
    public final int id;
    public final Object target;

    public SettingsApiCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (id) {
            case 0:
                // ScreenStateObserver(0) handles the result; a null body (non-2xx) ends the wait there.
                ((ChangePasswordViewModel) target).changePasswordResponseLiveData.setValue(response.body());
                break;
            case 1: {
                ProfileActivity activity = (ProfileActivity) target;
                TokenResponse body = (TokenResponse) response.body();
                if (body != null && body.isStatus()) {
                    // New token saved, then the update is sent again.
                    activity.sharedPrefManager.saveString("JWTToken", "Bearer " + body.getResponse());
                    activity.isUpdating = false;
                    activity.submitProfile();
                } else {
                    stopProfileUpdate(activity);
                }
                break;
            }
            default: {
                ResetPasswordActivity activity = (ResetPasswordActivity) target;
                activity.loadingDialog.hideProgress();
                APIResponse body = (APIResponse) response.body();
                if (body != null) {
                    Toast.makeText(activity, body.getMessage(), Toast.LENGTH_SHORT).show();
                    if (Boolean.TRUE.equals(body.getStatus())) {
                        activity.finish();
                    }
                } else {
                    Toast.makeText(activity, "Please try again later", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (id) {
            case 0:
                ((ChangePasswordViewModel) target).changePasswordResponseLiveData.setValue(null);
                break;
            case 1:
                stopProfileUpdate((ProfileActivity) target);
                break;
            default: {
                ResetPasswordActivity activity = (ResetPasswordActivity) target;
                activity.loadingDialog.hideProgress();
                Toast.makeText(activity, "Please try again later", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    /**
     * Same end state as ProfileStateObserver's failure branch: dialog hidden, form read-only.
     */
    private void stopProfileUpdate(ProfileActivity activity) {
        activity.loadingDialog.hideProgress();
        activity.setFormEnabled(false);
        activity.isCapturePending = false;
        activity.isUpdating = false;
    }
}
