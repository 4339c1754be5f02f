/*
 * Reloads the list of launchable apps on IntentService's worker thread each time the service is
 * started, using an InstalledAppsLoader supplied by the application's injector.
 */
package com.evmero.secureme_enterprise.constants;

import android.app.IntentService;
import android.content.Intent;

import com.evmero.secureme_enterprise.SecureMEApplication;

import javax.inject.Inject;

public class SecureMEIntentService extends IntentService {
    @Inject
    public InstalledAppsLoader appsLoader;

    @Override
    public final void onCreate() {
        super.onCreate();
        ((SecureMEApplication)getApplication()).appComponent.inject(this);
    }

    public SecureMEIntentService() {
        super(SecureMEIntentService.class.getSimpleName());
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // The returned list is ignored; the only lasting effect is the loader's own appInfos
        // field.
        appsLoader.loadLaunchableApps();
    }
}
