package com.evmero.secureme_enterprise;

import com.evmero.secureme_enterprise.constants.InstalledAppsLoader;
import com.evmero.secureme_enterprise.constants.LocationService;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.constants.SecureMEIntentService;
import com.evmero.secureme_enterprise.filesfolder.FilesFoldersActivity;
import com.evmero.secureme_enterprise.home.MainActivity;
import com.evmero.secureme_enterprise.login.LoginActivity;
import com.evmero.secureme_enterprise.network.APIInterface;
import com.evmero.secureme_enterprise.settings.AboutUsActivity;
import com.evmero.secureme_enterprise.settings.AppPermissionsActivity;
import com.evmero.secureme_enterprise.settings.ChangePasswordActivity;
import com.evmero.secureme_enterprise.settings.NotificationActivity;
import com.evmero.secureme_enterprise.settings.ProfileActivity;
import com.evmero.secureme_enterprise.settings.ResetPasswordActivity;
import com.evmero.secureme_enterprise.splash.SplashActivity;
import com.evmero.secureme_enterprise.tutorials.TutorialsActivity;

/**
 * Fills the fields of each activity and service from four providers built once per component.
 */
public final class AppComponentImpl implements AppComponent {
    public final u6.a_2 apiProvider;
    public final u6.a_2 apkInfoProvider;
    public final u6.a_2 loadingProvider;
    public final u6.a_2 sharedPrefProvider;

    /**
     * Returns a new builder on every call; nothing is shared between builders.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * These ids must match the branches in ModuleProvider.b(): 2 API interface, 1 loading dialog,
     * 3 preference store, 0 installed apps loader. A swapped id hands back the wrong type and the
     * casts in the inject methods throw ClassCastException.
     */
    public AppComponentImpl(AppModule module) {
        this.apiProvider = t6.a_2.a(new ModuleProvider(module, 2));
        this.loadingProvider = t6.a_2.a(new ModuleProvider(module, 1));
        this.sharedPrefProvider =t6.a_2.a(new ModuleProvider(module, 3));
        this.apkInfoProvider = t6.a_2.a(new ModuleProvider(module, 0));
    }

    @Override
    public final void inject(LoginActivity loginActivity) {
        // Values are requested at injection time, so a null from the module surfaces here as a
        // NullPointerException. If a provider throws, the fields after it in this method stay
        // unassigned.
        loginActivity.apiService = (APIInterface) this.apiProvider.b();
        loginActivity.loadingDialog = (CustomLoading) this.loadingProvider.b();
        loginActivity.prefs = (PreferenceStore) this.sharedPrefProvider.b();
    }

    @Override
    public final void inject(SecureMEIntentService secureMEIntentService) {
        // Only the apps loader is stored on the service.
        secureMEIntentService.appsLoader = (InstalledAppsLoader) this.apkInfoProvider.b();
        // The preference store is resolved, but the service keeps no reference to it.
        this.sharedPrefProvider.b();
    }

    @Override
    public final void inject(NotificationActivity notificationActivity) {
        notificationActivity.sharedPrefManager = (PreferenceStore) this.sharedPrefProvider.b();
        notificationActivity.apiInterface = (APIInterface) this.apiProvider.b();
        notificationActivity.loadingDialog = (CustomLoading) this.loadingProvider.b();
    }

    @Override
    public final void inject(ResetPasswordActivity resetPasswordActivity) {
        resetPasswordActivity.apiInterface = (APIInterface) this.apiProvider.b();
        resetPasswordActivity.loadingDialog = (CustomLoading) this.loadingProvider.b();
        // The preference store is resolved, but the activity keeps no reference to it.
        this.sharedPrefProvider.b();
    }

    @Override
    public final void inject(AppPermissionsActivity appPermissionsActivity) {
        appPermissionsActivity.preferences = (PreferenceStore) this.sharedPrefProvider.b();
    }

    @Override
    public final void inject(LocationService locationService) {
        locationService.apiInterface = (APIInterface) this.apiProvider.b();
        locationService.preferenceHelper = (PreferenceStore) this.sharedPrefProvider.b();
    }

    @Override
    public final void inject(AboutUsActivity aboutUsActivity) {
        aboutUsActivity.loadingDialog = (CustomLoading) this.loadingProvider.b();
        aboutUsActivity.preferences = (PreferenceStore) this.sharedPrefProvider.b();
    }

    @Override
    public final void inject(SplashActivity splashActivity) {
        splashActivity.prefs = (PreferenceStore) this.sharedPrefProvider.b();
    }

    @Override
    public final void inject(FilesFoldersActivity filesFoldersActivity) {
        filesFoldersActivity.prefs = (PreferenceStore) this.sharedPrefProvider.b();
    }

    @Override
    public final void inject(ProfileActivity profileActivity) {
        profileActivity.sharedPrefManager = (PreferenceStore) this.sharedPrefProvider.b();
        profileActivity.apiInterface = (APIInterface) this.apiProvider.b();
        profileActivity.loadingDialog = (CustomLoading) this.loadingProvider.b();
    }

    @Override
    public final void inject(MainActivity mainActivity) {
        mainActivity.preferences = (PreferenceStore) this.sharedPrefProvider.b();
        // The installed apps loader goes into the field named config.
        mainActivity.config = (InstalledAppsLoader) this.apkInfoProvider.b();
        mainActivity.apiService = (APIInterface) this.apiProvider.b();
        mainActivity.loadingDialog = (CustomLoading) this.loadingProvider.b();
    }

    @Override
    public final void inject(TutorialsActivity tutorialsActivity) {
        tutorialsActivity.preferences = (PreferenceStore) this.sharedPrefProvider.b();
    }

    @Override
    public final void inject(ChangePasswordActivity changePasswordActivity) {
        changePasswordActivity.apiInterface = (APIInterface) this.apiProvider.b();
        changePasswordActivity.loadingDialog = (CustomLoading) this.loadingProvider.b();
        changePasswordActivity.sharedPrefManager = (PreferenceStore) this.sharedPrefProvider.b();
    }

    /**
     * The application itself receives no dependencies.
     */
    @Override
    public final void inject(SecureMEApplication securemeApplication) {
    }
}
