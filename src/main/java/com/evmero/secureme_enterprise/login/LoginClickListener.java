/*
 * Handles the three clickable actions of the login screen, chosen by the action code given at
 * construction. Each click first logs an event under the login screen's name through
 * ScreenEventLog, then starts another activity: the password reset screen, a browser view of a
 * help address, or the device home screen.
 */
package com.evmero.secureme_enterprise.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.ScreenEventLog;
import com.evmero.secureme_enterprise.settings.ResetPasswordActivity;

public final class LoginClickListener implements View.OnClickListener {
    // 0: forgot password, 1: need help, otherwise: leave to the home screen
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // The activity serves as the Context for string lookups, event logging and starting
        // activities.
        Context context = this.activity;
        switch (i) {
            case 0:
                ScreenEventLog.log(context.getString(R.string.login_screen), context.getString(R.string.forgotpasswordused), context);
                context.startActivity(new Intent(context, ResetPasswordActivity.class));
                break;
            case 1:
                ScreenEventLog.log(context.getString(R.string.login_screen), context.getString(R.string.needhelpused), context);
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://helpdesk.example/")));
                break;
            default:
                ScreenEventLog.log(context.getString(R.string.login_screen), context.getString(R.string.login_screen_default_launcher_popup_exit_button), context);
                // MAIN with the HOME category resolves to the current home app, so this leaves the
                // login screen without finishing it.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // Starting a home intent from a plain Context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
        }
    }
}
