/*
 * Immutable holder of the six operating-system strings that DeviceOSDetails reads, set once in the
 * constructor and exposed through getters.
 */
package com.evmero.secureme_enterprise.awsapis.awsmodels;

/**
 * Operating-system details of the device, as sent to the device-OS-details API.
 */
public final class DeviceOSDetailsModel {
    private final String osVersion;
    /**
     * Holds Build.DEVICE, the device's code name, not the model name that DeviceDetailsModel
     * keeps.
     */
    private final String deviceName;
    private final String kernelVersion;
    private final String deviceHardware;
    /**
     * Build.DISPLAY, the build ID string shown to users.
     */
    private final String deviceSoftwareVersion;
    /**
     * API level as text, e.g. "33".
     */
    private final String sdk;

    /**
     * Parameters follow the field order; all six are String, so a swapped pair still compiles.
     */
    public DeviceOSDetailsModel(String osVersion, String deviceName, String kernelVersion,
                                String deviceHardware, String deviceSoftwareVersion, String sdk) {
        this.osVersion = osVersion;
        this.deviceName = deviceName;
        this.kernelVersion = kernelVersion;
        this.deviceHardware = deviceHardware;
        this.deviceSoftwareVersion = deviceSoftwareVersion;
        this.sdk = sdk;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getKernelVersion() {
        return kernelVersion;
    }

    public String getDeviceHardware() {
        return deviceHardware;
    }

    public String getDeviceSoftwareVersion() {
        return deviceSoftwareVersion;
    }

    public String getSdk() {
        return sdk;
    }
}
