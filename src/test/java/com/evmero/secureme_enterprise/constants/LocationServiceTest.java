/*
 * Runs the location service under Robolectric against a local test backend and checks what it
 * posts. Each start must send one coordinates report and then stop the service. The low-battery
 * alert must go out once, and only while the battery is at or below the saved level. setUp grants
 * location permissions, fakes a GPS fix, creates the service, logs in, and stores a level of 20
 * with the sent flag cleared. Each test then sets the battery capacity and starts the service.
 */
package com.evmero.secureme_enterprise.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;

import com.evmero.secureme_enterprise.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.SocketException;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    /**
     * Both calls are matched as "METHOD path" prefixes of the request lines the backend logs.
     */
    private static final String GEO = "POST /zuul_gateway_server/admindev/saveGeoCordinates";
    private static final String ALERT = "GET /zuul_gateway_server/admindev/sendLowBatteryAlert";

    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore prefs = new PreferenceStore(app);
    private BackendServer backend;
    private ServiceController<LocationService> controller;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        // Permissions and the last known GPS fix are set before the service is created, so a
        // report has coordinates to send.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(57.7089);
        here.setLongitude(11.9746);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // create() runs only onCreate. Each report still needs a startCommand, which
        // startAndWaitForReport issues.
        controller = Robolectric.buildService(LocationService.class, new Intent(app, LocationService.class)).create();
        // anna.berg's session, with the battery level and flag her login saves.
        AppTestSupport.logIn("anna.berg@example.com", "Secure#2024");
        // With the saved level at 20, a capacity of 20 triggers the alert and 21 does not. The
        // flag starts false so that the first alert is allowed.
        prefs.defaultPrefs.edit().putInt("batteryValue", 20).apply();
        prefs.saveBoolean("batteryNotificationSent", false);
    }

    private void setBatteryLevel(int percent) {
        // Robolectric's BatteryManager answers BATTERY_PROPERTY_CAPACITY with this percent.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent);
    }

    private List<String> received(String call) {
        // Filters the whole request log. Within one test the log only grows, so later counts
        // include earlier calls.
        return backend.requests().stream().filter(r -> r.startsWith(call)).collect(Collectors.toList());
    }

    /** Runs one start and waits for its location report, and a little longer for an alert sent with it. */
    private void startAndWaitForReport(int startId) throws InterruptedException {
        controller.startCommand(0, startId);
        // startId doubles as the expected running total of reports. Start 1 waits for one report
        // and start 2 waits for two, because the log is never cleared.
        AppTestSupport.waitUntil(() -> received(GEO).size() == startId);
        // An alert may arrive after the report and has no condition to wait on when none is due,
        // so a fixed pause precedes the counts.
        Thread.sleep(300);
    }

    @Test
    public void sendsTheLocationEachStartAndTheBatteryAlertOnceAtOrBelowTheSavedLevel() throws Exception {
        setBatteryLevel(20);

        startAndWaitForReport(1);
        // The alert's flag is saved asynchronously, so the test waits for it before counting
        // alerts.
        AppTestSupport.waitUntil(() -> prefs.defaultPrefs.getBoolean("batteryNotificationSent", false));
        assertEquals(1, received(ALERT).size());
        String geo = received(GEO).get(0);
        // The report must carry the user and customer ids of the session and the coordinates faked
        // in setUp.
        assertTrue(geo, geo.contains("\"userId\":101") && geo.contains("\"customerId\":11")
                && geo.contains("\"latitude\":57.7089") && geo.contains("\"longitude\":11.9746"));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        // 5% is still below the saved 20, but the flag set by the first alert holds the alert
        // count at one.
        setBatteryLevel(5);
        startAndWaitForReport(2);
        assertEquals(1, received(ALERT).size());
    }

    @Test
    public void noBatteryAlertAboveTheSavedLevel() throws Exception {
        setBatteryLevel(21);
        startAndWaitForReport(1);
        // 21 is above the saved 20, so no alert is posted.
        assertEquals(0, received(ALERT).size());
    }

    /**
     * A SocketException built without arguments has a null message. The test passes if onFailure
     * returns without throwing for it, even with a null call.
     */
    @Test
    public void aReportThatFailsWithoutAMessageIsDropped() {
        // Some network errors carry no message.
        new ServiceApiCallback(controller.get(), 1).onFailure(null, new SocketException());
    }
}
