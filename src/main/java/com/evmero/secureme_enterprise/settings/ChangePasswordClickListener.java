/*
 * Handles both buttons of the change-password screen. Mode 0 closes the activity. Any other mode
 * checks the new and confirm fields; if every check passes, it shows a non-cancelable progress
 * dialog and asks the activity's ChangePasswordViewModel to send the new password. A failed check
 * shows one toast, for the first rule broken.
 */
package com.evmero.secureme_enterprise.settings;

import android.view.View;
import android.widget.Toast;

import java.util.Objects;

public final class ChangePasswordClickListener implements View.OnClickListener
{
    public final int mode;
    public final ChangePasswordActivity activity;

    public ChangePasswordClickListener(ChangePasswordActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick( final View view)
    {

        switch (mode)
        {
            case 0:
                activity.finish();
                break;
            default:
                // The last check compares against this stored secondary "password" value, which
                // ScreenStateObserver updates after a successful change.
                String currentPassword =  activity.sharedPrefManager.secondaryPrefs.getString("password", "");
                String toastMessage = "";

                // Checks run in this order: empty new field, empty confirm field, length under 6,
                // mismatch, and equal to the stored password. For example, a new password "abc12"
                // with a matching confirm fails at the length check.
                if (Objects.requireNonNull(activity.binding.newPasswordInput.getText()).toString().equalsIgnoreCase(toastMessage))
                {
                    toastMessage = "Please Enter Password.";
                } else if (Objects.requireNonNull(activity.binding.confirmPasswordInput.getText()).toString().equalsIgnoreCase(toastMessage))
                {
                    toastMessage = "Please Confirm Password.";
                } else if ( activity.binding.newPasswordInput.getText().length() < 6)
                {
                    toastMessage = "Password length should be minimum 6 characters.";
                } else if (! activity.binding.newPasswordInput.getText().toString().equals( activity.binding.confirmPasswordInput.getText().toString()))
                {
                    toastMessage = "New and Confirm Password should be same.";
                } else if ( activity.binding.newPasswordInput.getText().toString().equals(currentPassword))
                {
                    toastMessage = "New and Current Password should not be same.";
                } else
                {
                    activity.loadingDialog.showProgress(activity, "Loading", false);
                    activity.viewModel.changePassword(Objects.requireNonNull(activity.binding.newPasswordInput.getText()).toString());
                    // Leaving the switch here skips the toast below, which is reached only after a
                    // failed check.
                    break;
                }

                Toast.makeText(activity, toastMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
