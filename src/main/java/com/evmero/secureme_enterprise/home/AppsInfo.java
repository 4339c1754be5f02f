/*
 * Mutable bean for one launchable app; its fields stay null or false until the loader's setters
 * fill them, since the class has no constructor that takes values.
 */
package com.evmero.secureme_enterprise.home;

import android.net.Uri;

/**
 * One launchable app, filled by InstalledAppsLoader.
 */
public class AppsInfo {
    /**
     * Display label; the list HomeViewModel posts is ordered by it.
     */
    private String appName;
    private String appPackage;
    private String appVersion;
    private boolean blockStatus;
    private boolean systemApp;
    /**
     * The icon is held as a Uri rather than a Drawable, so the object carries no bitmap of its
     * own.
     */
    private Uri appIcon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBlockStatus(boolean blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public Uri getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Uri appIcon) {
        this.appIcon = appIcon;
    }
}
