/*
 * An observer with two roles on the profile screen, chosen by the action code. With action 0 it
 * takes an image URI string and loads it with Glide into profileImage behind a placeholder,
 * skipping null or empty values. Any other action takes a ResponseState. A ProfileResponse with a
 * true status ends edit mode, logs, shows a toast and finishes the screen. A false status requests
 * a new token with the stored credentials and hands the reply to SettingsApiCallback with action
 * 1. A NullPointerExceptionValue resets the same edit state without leaving, and any other state
 * is ignored.
 */
package com.evmero.secureme_enterprise.settings;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.ResponseState;
import com.evmero.secureme_enterprise.ScreenEventLog;

import com.google.gson.JsonObject;

// Observers for the Profile screen: action 0 loads the profile image, any other action handles the profile update response.
public final class ProfileStateObserver implements Observer {
    public final int action;
    public final ProfileActivity activity;

    public ProfileStateObserver(ProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (action) {
            case 0: {
                // image uri is not null and not empty then load the image into the imageview
                String imageUri = (String) t;
                if (imageUri != null && !imageUri.equalsIgnoreCase("")) {
                    com.bumptech.glide.Glide.with(activity).load(imageUri).placeholder(R.drawable.user_profile_ic)
                            .into(activity.binding.profileImage);
                }
                break;
            }
            default: {
                // observer : profileResponse for mapping the response.
                ResponseState nullReply = (ResponseState) t;
                if (nullReply instanceof ResponseState.ProfileResponse) {
                    ResponseState.ProfileResponse response = (ResponseState.ProfileResponse) nullReply;
                    // These resets undo what the Edit click sets: the form is disabled and the
                    // photo picker is disarmed. isUpdating is also cleared.
                    if (response.getUpdateProfileResponse().getStatus()) {
                        activity.loadingDialog.hideProgress();
                        activity.setFormEnabled(false);
                        activity.isCapturePending = false;
                        activity.isUpdating = false;

                        ScreenEventLog.log(activity.getString(R.string.profile_screen), activity.getString(R.string.profile_screen_pic_saved), activity);
                        Toast.makeText(activity, "Profile Updated Successfully.", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else {
                        // log in again with the stored credentials to get a new token
                        JsonObject loginRequest = new JsonObject();
                        // Credentials come from secondaryPrefs under "userId" and "password", and
                        // default to empty strings when absent.
                        loginRequest.addProperty("emailId", activity.sharedPrefManager.secondaryPrefs.getString("userId", ""));
                        loginRequest.addProperty("pwd", activity.sharedPrefManager.secondaryPrefs.getString("password", ""));
                        loginRequest.toString();

                        // The loading dialog is not hidden on this path, and the asynchronous
                        // token reply is handled by SettingsApiCallback with action 1.
                        activity.apiInterface.getToken(loginRequest).enqueue(new SettingsApiCallback(1, activity));
                    }
                } else if (nullReply instanceof ResponseState.NullPointerExceptionValue) {
                    // Restores the non-editing state and closes the spinner, but the screen stays
                    // open.
                    activity.loadingDialog.hideProgress();
                    activity.setFormEnabled(false);
                    activity.isCapturePending = false;
                    activity.isUpdating = false;
                }
                break;
            }
        }
    }
}
