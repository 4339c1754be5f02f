package utils;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device lookups shared by the screens and receivers.
 */
public final class DeviceUtils {

    /**
     * The device identifier sent as "imei". Apps can read the IMEI only below Android 10 and
     * with READ_PHONE_STATE; otherwise ANDROID_ID stands in. Never null.
     */
    public static String getImei(Context context) {
        String imei = null;
        if (Build.VERSION.SDK_INT < 29) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    imei = Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        if (imei == null || imei.isEmpty()) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei == null ? "" : imei;
    }

    /**
     * Package of the activity that answers the HOME intent, "" when none does. Never null.
     */
    public static String getDefaultHomePackage(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return "";
        }
        return resolveInfo.activityInfo.packageName;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Package of the app last moved to the foreground in the past hour, read from the usage
     * events (needs usage access); "" when there is none. Never null.
     */
    public static String getForegroundPackageName(Context context) {
        String packageName = "";
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return packageName;
        }
        try {
            long now = System.currentTimeMillis();
            UsageEvents events = manager.queryEvents(now - 1000 * 60 * 60, now);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events != null && events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND && event.getPackageName() != null) {
                    packageName = event.getPackageName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }
}
