/*
 * Click handler for the reset-password screen. Mode 0 simply closes the activity. Any other mode
 * validates the typed email, checks for a network, shows a progress dialog and sends a
 * forgot-password request whose reply is handled by SettingsApiCallback.
 */
package com.evmero.secureme_enterprise.settings;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.evmero.mysecureme.R;

import java.util.Objects;

import utils.DeviceUtils;

public final class ResetPasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final ResetPasswordActivity activity;

    public ResetPasswordClickListener(ResetPasswordActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;

            default:
                Editable emailText = activity.binding.emailEditText.getText();
                boolean isEmailValid = !TextUtils.isEmpty(emailText) &&
                        Patterns.EMAIL_ADDRESS.matcher(emailText).matches();

                if (isEmailValid) {
                    if (DeviceUtils.isNetworkAvailable(activity)) {
                        activity.loadingDialog.showProgress(activity, "Loading", false);

                        Editable emailEditable = activity.binding.emailEditText.getText();
                        // The text was already found non-empty above, so this check is expected to
                        // pass.
                        Objects.requireNonNull(emailEditable);
                        String email = emailEditable.toString();

                        activity.apiInterface.forgotPassword(email)
                                .enqueue(new SettingsApiCallback(2, activity));
                    } else {
                        // Without a network nothing is sent and no progress dialog appears.
                        Toast.makeText(
                                activity,
                                activity.getResources().getString(R.string.noNetwork),
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(
                            activity,
                            "Please enter valid Email.",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
