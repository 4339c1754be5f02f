/*
 * Creates view models on request, handing each the shared objects its constructor takes. create
 * compares the requested class with each known view model in a fixed order and returns a new
 * instance of the first match. It falls back to SplashViewModel when none match. Which fields are
 * filled depends on the constructor used, and only the four-argument one sets all of them.
 */
package com.evmero.secureme_enterprise;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.secureme_enterprise.constants.InstalledAppsLoader;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.filesfolder.ContentViewModel;
import com.evmero.secureme_enterprise.home.HomeViewModel;
import com.evmero.secureme_enterprise.login.LoginViewModel;
import com.evmero.secureme_enterprise.network.APIInterface;
import com.evmero.secureme_enterprise.settings.ChangePasswordViewModel;
import com.evmero.secureme_enterprise.settings.NotificationModel;
import com.evmero.secureme_enterprise.settings.ProfileModel;
import com.evmero.secureme_enterprise.splash.SplashViewModel;

public final class AppViewModelFactory implements ViewModelProvider.Factory {
    public APIInterface apiInterface;
    public InstalledAppsLoader apkInfoExtractor;
    public PreferenceStore sharedPrefManager;
    public LocalBroadcastManager sessionStore;

    /**
     * This is the only constructor that fills apkInfoExtractor and sessionStore, which
     * HomeViewModel needs.
     */
    public AppViewModelFactory(APIInterface aPIInterface, InstalledAppsLoader installedAppsLoader, PreferenceStore preferenceStore, LocalBroadcastManager sessionStore) {
        this.apiInterface=aPIInterface;
        this.apkInfoExtractor=installedAppsLoader;
        this.sharedPrefManager=preferenceStore;
        this.sessionStore=sessionStore;
    }

    @Override
    public final ViewModel create(Class cls) {
        // isAssignableFrom is true when the requested class equals the named class or is one of
        // its supertypes. Asking for ViewModel itself matches here and yields a SplashViewModel,
        // so this order decides what a general request gets.
        if (cls.isAssignableFrom(SplashViewModel.class)) {
            return new SplashViewModel();
        }
        if (cls.isAssignableFrom(LoginViewModel.class)) {
            PreferenceStore preferenceStore = this.sharedPrefManager;
            APIInterface aPIInterface = this.apiInterface;
            return new LoginViewModel(aPIInterface, preferenceStore);
        } else if (cls.isAssignableFrom(HomeViewModel.class)) {
            APIInterface aPIInterface2 = this.apiInterface;
            InstalledAppsLoader installedAppsLoader = this.apkInfoExtractor;
            PreferenceStore preferenceStore2 = this.sharedPrefManager;
            LocalBroadcastManager sessionStore = this.sessionStore;
            return new HomeViewModel(aPIInterface2, installedAppsLoader, preferenceStore2, sessionStore);
        } else if (cls.isAssignableFrom(ProfileModel.class)) {
            APIInterface aPIInterface3 = this.apiInterface;
            PreferenceStore preferenceStore3 = this.sharedPrefManager;
            return new ProfileModel(aPIInterface3, preferenceStore3);
        } else if (cls.isAssignableFrom(NotificationModel.class)) {
            APIInterface aPIInterface4 = this.apiInterface;
            PreferenceStore preferenceStore4 = this.sharedPrefManager;
            return new NotificationModel(aPIInterface4, preferenceStore4);
        } else if (cls.isAssignableFrom(ContentViewModel.class)) {
            return new ContentViewModel();
        } else {
            if (cls.isAssignableFrom(ChangePasswordViewModel.class)) {
                APIInterface aPIInterface5 = this.apiInterface;
                PreferenceStore preferenceStore5 = this.sharedPrefManager;
                return new ChangePasswordViewModel(aPIInterface5, preferenceStore5);
            }
            // An unmatched class still yields a SplashViewModel rather than an exception.
            return new SplashViewModel();
        }
    }

    /**
     * Leaves apkInfoExtractor and sessionStore null, so a HomeViewModel created from this factory
     * receives null for both.
     */
    public AppViewModelFactory(APIInterface aPIInterface, PreferenceStore preferenceStore) {
        this.apiInterface=aPIInterface;
        this.sharedPrefManager=preferenceStore;
    }

    /**
     * Leaves every field null. SplashViewModel and ContentViewModel take no arguments and are
     * unaffected, while the others receive nulls.
     */
    public AppViewModelFactory() {
    }
}
