/*
 * Supplies application-wide objects: the Application as a Context, a network API client, the
 * shared loading dialog helper, an installed-apps loader and a preference store. Only the
 * Application is stored; every other getter builds or fetches its object again on each call.
 */
package com.evmero.secureme_enterprise;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.evmero.secureme_enterprise.constants.InstalledAppsLoader;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.network.APIInterface;
import com.evmero.secureme_enterprise.network.RetroFitRepository;

@Keep
class AppModule {

    final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    public Context provideContext() {
        return application;
    }

    public APIInterface getRetrofitObject() {
        return RetroFitRepository.initService().create(APIInterface.class);
    }

    public CustomLoading getCustomLoading() {
        return CustomLoading.getInstance();
    }

    public InstalledAppsLoader getApkInfoExtractorInstance() {
        return new InstalledAppsLoader(provideContext());
    }

    public PreferenceStore getSharedPrefManager() {
        return new PreferenceStore(provideContext());
    }
}
