/*
 * Fills the fields of screens and services with shared app objects taken from four providers built
 * over one AppModule. Each provider is wrapped by DoubleCheck, so its module method runs on the
 * first get() and later calls return that same object. Every target therefore shares one API
 * interface, loading dialog, preference store and installed apps loader for the life of the
 * component. ComponentBuilder creates the component and SecureMEApplication keeps it. A target
 * passes itself to the inject overload for its type, which sets only the fields that type
 * declares.
 */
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

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    /**
     * These raw Provider types return Object, so every assignment below casts to the field's type.
     * The providers are set once in the constructor and never replaced.
     */
    public final Provider apiProvider;
    public final Provider apkInfoProvider;
    public final Provider loadingProvider;
    public final Provider sharedPrefProvider;

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * These ids must match the branches in ModuleProvider.get(): 2 API interface, 1 loading dialog,
     * 3 preference store, 0 installed apps loader. A swapped id hands back the wrong type and the
     * casts in the inject methods throw ClassCastException.
     */
    public AppComponentImpl(AppModule module) {
        // Nothing from the module is created here, because each object is made on the first get()
        // of its provider. The order of these four lines therefore has no effect.
        this.apiProvider = DoubleCheck.provider(new ModuleProvider(module, 2));
        this.loadingProvider = DoubleCheck.provider(new ModuleProvider(module, 1));
        this.sharedPrefProvider =DoubleCheck.provider(new ModuleProvider(module, 3));
        this.apkInfoProvider = DoubleCheck.provider(new ModuleProvider(module, 0));
    }

    /**
     * Each inject only assigns fields. Running it twice on the same target assigns the same cached
     * objects again.
     */
    @Override
    public final void inject(LoginActivity loginActivity) {
        loginActivity.apiService = (APIInterface) this.apiProvider.get();
        loginActivity.loadingDialog = (CustomLoading) this.loadingProvider.get();
        loginActivity.prefs = (PreferenceStore) this.sharedPrefProvider.get();
    }

    @Override
    public final void inject(SecureMEIntentService secureMEIntentService) {
        // This is the same installed apps loader instance MainActivity receives, since both read
        // the one cached provider.
        secureMEIntentService.appsLoader = (InstalledAppsLoader) this.apkInfoProvider.get();
        // The preference store is resolved, but the service keeps no reference to it.
        this.sharedPrefProvider.get();
    }

    @Override
    public final void inject(NotificationActivity notificationActivity) {
        // ProfileActivity and ChangePasswordActivity receive these same three objects under the
        // same field names, so all three screens hold the same instances.
        notificationActivity.sharedPrefManager = (PreferenceStore) this.sharedPrefProvider.get();
        notificationActivity.apiInterface = (APIInterface) this.apiProvider.get();
        notificationActivity.loadingDialog = (CustomLoading) this.loadingProvider.get();
    }

    @Override
    public final void inject(ResetPasswordActivity resetPasswordActivity) {
        resetPasswordActivity.apiInterface = (APIInterface) this.apiProvider.get();
        resetPasswordActivity.loadingDialog = (CustomLoading) this.loadingProvider.get();
        // The preference store is resolved, but the activity keeps no reference to it.
        this.sharedPrefProvider.get();
    }

    @Override
    public final void inject(AppPermissionsActivity appPermissionsActivity) {
        // This activity, like SplashActivity, FilesFoldersActivity and TutorialsActivity below,
        // takes only the preference store. No network or dialog provider is touched for it.
        appPermissionsActivity.preferences = (PreferenceStore) this.sharedPrefProvider.get();
    }

    @Override
    public final void inject(LocationService locationService) {
        locationService.apiInterface = (APIInterface) this.apiProvider.get();
        // Unlike most activities that use the API, LocationService receives no loading dialog,
        // only the API interface and preference store.
        locationService.preferenceHelper = (PreferenceStore) this.sharedPrefProvider.get();
    }

    @Override
    public final void inject(AboutUsActivity aboutUsActivity) {
        aboutUsActivity.loadingDialog = (CustomLoading) this.loadingProvider.get();
        aboutUsActivity.preferences = (PreferenceStore) this.sharedPrefProvider.get();
    }

    @Override
    public final void inject(SplashActivity splashActivity) {
        splashActivity.prefs = (PreferenceStore) this.sharedPrefProvider.get();
    }

    @Override
    public final void inject(FilesFoldersActivity filesFoldersActivity) {
        filesFoldersActivity.prefs = (PreferenceStore) this.sharedPrefProvider.get();
    }

    @Override
    public final void inject(ProfileActivity profileActivity) {
        profileActivity.sharedPrefManager = (PreferenceStore) this.sharedPrefProvider.get();
        profileActivity.apiInterface = (APIInterface) this.apiProvider.get();
        profileActivity.loadingDialog = (CustomLoading) this.loadingProvider.get();
    }

    @Override
    public final void inject(MainActivity mainActivity) {
        // MainActivity is the only target given all four objects, so injecting it alone resolves
        // every provider the component has.
        mainActivity.preferences = (PreferenceStore) this.sharedPrefProvider.get();
        mainActivity.appsLoader = (InstalledAppsLoader) this.apkInfoProvider.get();
        mainActivity.apiService = (APIInterface) this.apiProvider.get();
        mainActivity.loadingDialog = (CustomLoading) this.loadingProvider.get();
    }

    @Override
    public final void inject(TutorialsActivity tutorialsActivity) {
        tutorialsActivity.preferences = (PreferenceStore) this.sharedPrefProvider.get();
    }

    @Override
    public final void inject(ChangePasswordActivity changePasswordActivity) {
        changePasswordActivity.apiInterface = (APIInterface) this.apiProvider.get();
        changePasswordActivity.loadingDialog = (CustomLoading) this.loadingProvider.get();
        changePasswordActivity.sharedPrefManager = (PreferenceStore) this.sharedPrefProvider.get();
    }

    /**
     * Sets nothing, so calling it leaves the application unchanged.
     */
    @Override
    public final void inject(SecureMEApplication securemeApplication) {
    }
}
