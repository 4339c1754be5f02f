/*
 * Resolves one object from AppModule, chosen by the integer id fixed at construction. Ids 0, 1 and
 * 2 pick the apps loader, loading dialog and API interface. Any other id falls to the preference
 * store branch, so both id 3 and id 7 call getSharedPrefManager. Each get() calls the module
 * method again; reuse comes only from the DoubleCheck wrapper the component puts around it.
 */
package com.evmero.secureme_enterprise;

import com.evmero.secureme_enterprise.constants.InstalledAppsLoader;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.network.APIInterface;

import javax.inject.Provider;

public final class ModuleProvider implements Provider {
    public final int providerId;
    public final AppModule module;

    public ModuleProvider(AppModule module, int i) {
        this.providerId=i;
        this.module=module;
    }

    @Override
    public final Object get() {
        int i= this.providerId;
        if (i == 0) {
            InstalledAppsLoader apkInfoExtractorInstance = this.module.getApkInfoExtractorInstance();
            if (apkInfoExtractorInstance!=null) {
                return apkInfoExtractorInstance;
            }
            // A null from the module becomes a NullPointerException at lookup, so no injected
            // field is assigned null through this path. The same check repeats in every branch.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else if (i == 1) {
            CustomLoading customLoading = this.module.getCustomLoading();
            if (customLoading!=null) {
                return customLoading;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else if (i == 2) {
            APIInterface retrofitObject = this.module.getRetrofitObject();
            if (retrofitObject!=null) {
                return retrofitObject;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            PreferenceStore sharedPrefManager = this.module.getSharedPrefManager();
            if (sharedPrefManager!=null) {
                return sharedPrefManager;
            }
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
