/*
 * Declares fourteen inject overloads, one for the application class and one for each of thirteen
 * other classes, each taking the object to inject as its only argument.
 */
package com.evmero.secureme_enterprise;

import androidx.annotation.Keep;

import com.evmero.secureme_enterprise.constants.LocationService;
import com.evmero.secureme_enterprise.constants.SecureMEIntentService;
import com.evmero.secureme_enterprise.filesfolder.FilesFoldersActivity;
import com.evmero.secureme_enterprise.home.MainActivity;
import com.evmero.secureme_enterprise.login.LoginActivity;
import com.evmero.secureme_enterprise.settings.AboutUsActivity;
import com.evmero.secureme_enterprise.settings.AppPermissionsActivity;
import com.evmero.secureme_enterprise.settings.ChangePasswordActivity;
import com.evmero.secureme_enterprise.settings.NotificationActivity;
import com.evmero.secureme_enterprise.settings.ProfileActivity;
import com.evmero.secureme_enterprise.settings.ResetPasswordActivity;
import com.evmero.secureme_enterprise.splash.SplashActivity;
import com.evmero.secureme_enterprise.tutorials.TutorialsActivity;

@Keep
public interface AppComponent {
    /**
     * Java picks the overload from the argument's compile-time type, so a caller must pass itself
     * typed as its own class. An instance held only in a supertype variable matches none of these
     * overloads unless it is cast back.
     */
    void inject(SecureMEApplication secureMEApplication);

    void inject(SecureMEIntentService secureMEIntentService);

    void inject(LocationService locationService);

    void inject(SplashActivity splashActivity);

    void inject(LoginActivity loginActivity);

    void inject(MainActivity mainActivity);

    void inject(FilesFoldersActivity filesFoldersActivity);

    void inject(NotificationActivity notificationActivity);

    void inject(ProfileActivity profileActivity);

    void inject(AppPermissionsActivity appPermissionsActivity);

    void inject(TutorialsActivity tutorialsActivity);

    void inject(AboutUsActivity aboutUsActivity);

    void inject(ResetPasswordActivity resetPasswordActivity);

    void inject(ChangePasswordActivity changePasswordActivity);
}
