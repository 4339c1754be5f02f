package com.evmero.secureme_enterprise.home;

/**
 * The home screen as AppsAdapter knows it.
 */
public final class ActivityReference {
    public final MainActivity activity;

    public ActivityReference(MainActivity activity) {
        this.activity = activity;
    }
}
