package com.evmero.secureme_enterprise.awsapis;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import com.evmero.secureme_enterprise.awsapis.awsmodels.DeviceDetailsModel;

import java.util.Locale;

/**
 * Reads the device's hardware details from the platform; a value the platform does not give
 * to this app is sent as Build.UNKNOWN ("unknown").
 */
public final class DeviceDetails {
    private final Context context;

    public DeviceDetails(Context context) {
        this.context = context;
    }

    public DeviceDetailsModel getDeviceDetails() {
        // Apps cannot read the Wi-Fi MAC address since Android 6, so it is always Build.UNKNOWN.
        return new DeviceDetailsModel(
                Build.MODEL,
                Build.MANUFACTURER,
                String.valueOf(new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes()),
                orUnknown(Build.getRadioVersion()),
                serialNumber(),
                Build.UNKNOWN,
                orUnknown(Settings.Secure.getString(context.getContentResolver(), "bluetooth_address")),
                orUnknown(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Build.SOC_MANUFACTURER : Build.UNKNOWN,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Build.SOC_MODEL : Build.UNKNOWN,
                (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "Tablet" : "Phone",
                Locale.getDefault().getDisplayLanguage());
    }

    private static String serialNumber() {
        try {
            return Build.getSerial();
        } catch (SecurityException e) {
            // Only privileged apps may read the serial since Android 10.
            return Build.UNKNOWN;
        }
    }

    private static String orUnknown(String value) {
        return TextUtils.isEmpty(value) ? Build.UNKNOWN : value;
    }
}
