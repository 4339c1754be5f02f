/*
 * Immutable holder for the twelve hardware strings that DeviceDetails.getDeviceDetails gathers.
 * They are set once, in a fixed constructor order, and read back through getters when the details
 * are sent.
 */
package com.evmero.secureme_enterprise.awsapis.awsmodels;

/**
 * Hardware details of the device, as sent to the device-details API.
 */
public final class DeviceDetailsModel {
    /**
     * Holds Build.MODEL as DeviceDetails builds it, not a name the user chose.
     */
    private final String deviceName;
    private final String deviceManufacturer;
    /**
     * Total bytes of the data partition as decimal text, e.g. 128849018880 bytes becomes
     * "128849018880".
     */
    private final String deviceInternalStorage;
    private final String basebandVersion;
    private final String serialNumber;
    /**
     * DeviceDetails always passes Build.UNKNOWN here.
     */
    private final String macAddress;
    private final String blutoothAddress;
    /**
     * Settings.Secure.ANDROID_ID, or "unknown" when that setting is empty.
     */
    private final String deviceId;
    private final String cpuMake;
    private final String cpuModel;
    /**
     * "Tablet" when the screen layout size class is large or bigger, otherwise "Phone".
     */
    private final String deviceType;
    private final String deviceLanguage;

    /**
     * The arguments map to fields in declaration order with no checks; since all twelve are
     * String, two swapped arguments still compile and land in the wrong fields.
     */
    public DeviceDetailsModel(String deviceName, String deviceManufacturer, String deviceInternalStorage,
                              String basebandVersion, String serialNumber, String macAddress, String blutoothAddress,
                              String deviceId, String cpuMake, String cpuModel, String deviceType, String deviceLanguage) {
        this.deviceName = deviceName;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceInternalStorage = deviceInternalStorage;
        this.basebandVersion = basebandVersion;
        this.serialNumber = serialNumber;
        this.macAddress = macAddress;
        this.blutoothAddress = blutoothAddress;
        this.deviceId = deviceId;
        this.cpuMake = cpuMake;
        this.cpuModel = cpuModel;
        this.deviceType = deviceType;
        this.deviceLanguage = deviceLanguage;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceInternalStorage() {
        return deviceInternalStorage;
    }

    public String getBasebandVersion() {
        return basebandVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getBlutoothAddress() {
        return blutoothAddress;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCpuMake() {
        return cpuMake;
    }

    public String getCpuModel() {
        return cpuModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }
}
