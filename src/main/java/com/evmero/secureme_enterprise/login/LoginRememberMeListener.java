/*
 * Persists the remember-me checkbox state on every change, logging an event only when the box
 * becomes checked.
 */
package com.evmero.secureme_enterprise.login;

import android.widget.CompoundButton;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.ScreenEventLog;

public final class LoginRememberMeListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    public LoginRememberMeListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        LoginActivity loginActivity = this.activity;
        if (isChecked) {
            ScreenEventLog.log(loginActivity.getString(R.string.login_screen), loginActivity.getString(R.string.remembermeusedused), loginActivity);
        }
        // Stored as the string "true" or "false" under the key remeberMe in the secondary
        // preferences, not as a boolean.
        loginActivity.prefs.saveSecondaryString("remeberMe", isChecked ? "true" : "false");
        loginActivity.binding.rememberMeCheckBox.setChecked(isChecked);
    }
}
