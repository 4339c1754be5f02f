/*
 * Asks the package manager for every launcher activity and turns each into an AppsInfo with label,
 * package, version, system flag and icon URI. Packages already seen are dropped, as is this app's
 * own package, so each package appears once. Results go into two lists: the instance field
 * appInfos, sorted by name, and a fresh list returned in query order. Both instance lists are
 * cleared at the start of each call, so only the latest load is kept.
 */
package com.evmero.secureme_enterprise.constants;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.evmero.secureme_enterprise.home.AppsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InstalledAppsLoader {

    public final Context context;
    public final ArrayList<AppsInfo> appInfos = new ArrayList<>();

    public InstalledAppsLoader(Context context) {
        this.context = context;
    }

    public final ArrayList<String> seenPackages = new ArrayList<>();

    /**
     * Each call returns a new list and also rebuilds appInfos, so a caller holding the returned
     * list sees query order, not name order.
     */
    public final ArrayList<AppsInfo> loadLaunchableApps() {
        appInfos.clear();
        seenPackages.clear();

        ArrayList<AppsInfo> appInfolist=new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resInfo : resInfos) {
            ActivityInfo activityInfo = resInfo.activityInfo;
            AppsInfo installedapp=new AppsInfo();
            String name;
            try {
                name = context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(activityInfo.packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                name = "";
            }
            installedapp.setAppName(name);
            installedapp.setAppPackage(activityInfo.packageName);
            // If the package is not found, the version becomes 1.0 rather than null.
            try {
                String version = context.getPackageManager().getPackageInfo(activityInfo.packageName, 0).versionName;
                installedapp.setAppVersion(version);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                installedapp.setAppVersion("1.0");
            }

            installedapp.setBlockStatus(false);
            try {
                // If this lookup fails, the entry's system flag and icon stay unset.
                ApplicationInfo ai= context.getPackageManager().getApplicationInfo(activityInfo.packageName, 0);
                installedapp.setSystemApp((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0);

                Uri uri = Uri.parse("android.resource://"+activityInfo.packageName+"/"+ai.icon);
                installedapp.setAppIcon(uri);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            // Skip duplicate packages and this app itself
            if (seenPackages.contains(activityInfo.packageName)
                    || activityInfo.packageName.equalsIgnoreCase(context.getPackageName())) {
                continue;
            }
            appInfos.add(installedapp);
            appInfolist.add(installedapp);
            seenPackages.add(activityInfo.packageName);
        }
        // Only appInfos is sorted; appInfolist holds the same AppsInfo objects but keeps query
        // order.
        Collections.sort(appInfos,new AppNameComparator());
        return appInfolist;
    }

}
