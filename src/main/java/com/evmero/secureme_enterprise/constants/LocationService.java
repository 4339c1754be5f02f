package com.evmero.secureme_enterprise.constants;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.BatteryManager;
import android.os.IBinder;

import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.awsapis.DeivceLocationDetails;
import com.evmero.secureme_enterprise.network.APIInterface;
import com.google.gson.JsonObject;

import javax.inject.Inject;

/**
 * On each start sends the device's last known location (saveGeo) and, once per login, a low-battery
 * alert when the level is at or below the "batteryValue" saved at login. Then stops itself.
 */
public class LocationService extends Service {
    @Inject
    public APIInterface apiInterface;
    @Inject
    public PreferenceStore preferenceHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        ((SecureMEApplication) getApplication()).appComponent.inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences prefs = preferenceHelper.defaultPrefs;
        String token = prefs.getString("JWTToken", "");
        long userId = prefs.getLong("userId", 0);

        Location location = new DeivceLocationDetails(this).getLocation();
        if (location != null) {
            JsonObject body = new JsonObject();
            body.addProperty("userId", userId);
            body.addProperty("customerId", prefs.getLong("customerId", 0));
            body.addProperty("latitude", location.getLatitude());
            body.addProperty("longitude", location.getLongitude());
            apiInterface.saveGeo(token, body).enqueue(new ServiceApiCallback(this, 1));
        }

        // "batteryNotificationSent" is reset at login and set by ServiceApiCallback on success.
        int level = ((BatteryManager) getSystemService(BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        if (level <= prefs.getInt("batteryValue", 0) && !prefs.getBoolean("batteryNotificationSent", false)) {
            apiInterface.batteryAlert(token, userId).enqueue(new ServiceApiCallback(this, 0));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
