/*
 * Handles the OK and Cancel buttons of the profile screen's login alert, chosen by the action
 * code. Both buttons log the click, finish the profile activity and dismiss the dialog if it is
 * still showing. OK also starts LoginActivity, with a boolean extra "LoginActivity" set to true,
 * before finishing.
 */
package com.evmero.secureme_enterprise.settings;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.ScreenEventLog;
import com.evmero.secureme_enterprise.login.LoginActivity;

// Click listener for the Profile screen's login alert: OK (action 0) or Cancel (any other action).
public final class ProfileDialogClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileActivity activity;
    /**
     * The alert this button belongs to; each branch dismisses it.
     */
    public final Dialog dialog;

    public ProfileDialogClickListener(ProfileActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Handle click of profile_screen Login - Ok button
                ScreenEventLog.log(activity.getString(R.string.profile_screen), activity.getString(R.string.profile_screen_login_alert_ok_btn), activity);
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("LoginActivity", true);
                // Login is started before finish, so the profile screen leaves the back stack as
                // the login screen opens.
                activity.startActivity(intent);
                activity.finish();
                // Dismissing is skipped when the dialog is no longer showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            default: {
                // Handle click of profile_screen Login - Cancel button
                ScreenEventLog.log(activity.getString(R.string.profile_screen), activity.getString(R.string.profile_screen_login_alert_cancel_btn), activity);
                activity.finish();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
