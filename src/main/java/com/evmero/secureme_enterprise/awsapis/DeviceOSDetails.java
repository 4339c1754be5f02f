/*
 * Gathers the operating-system fields into a DeviceOSDetailsModel in one call; every value comes
 * from static platform sources, so the object keeps no state between calls.
 */
package com.evmero.secureme_enterprise.awsapis;

import android.content.Context;
import android.os.Build;

import com.evmero.secureme_enterprise.awsapis.awsmodels.DeviceOSDetailsModel;

/**
 * Reads the device's operating-system details from Build and the kernel's os.version.
 */
public final class DeviceOSDetails {
    public DeviceOSDetails(Context context) {
    }

    public DeviceOSDetailsModel getDeviceOSDetails() {
        // System.getProperty returns null for an unset property, which is sent as Build.UNKNOWN
        // rather than null.
        String kernelVersion = System.getProperty("os.version");
        // The SDK level is turned into text, e.g. API 33 becomes "33", so every field of the model
        // is a String.
        return new DeviceOSDetailsModel(
                Build.VERSION.RELEASE,
                Build.DEVICE,
                kernelVersion == null ? Build.UNKNOWN : kernelVersion,
                Build.HARDWARE,
                Build.DISPLAY,
                String.valueOf(Build.VERSION.SDK_INT));
    }
}
