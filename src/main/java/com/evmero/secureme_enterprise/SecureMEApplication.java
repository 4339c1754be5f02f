/*
 * Builds the injection component once when the application is created and keeps it in a public
 * field for screens and services to inject from.
 */
package com.evmero.secureme_enterprise;

import android.app.Application;

public class SecureMEApplication extends Application {
    public AppComponentImpl appComponent;

    @Override
    public final void onCreate() {
        super.onCreate();
        ComponentBuilder builder= AppComponentImpl.builder();
        builder.setModule(new AppModule(this));
        appComponent = builder.build();
    }
}
