/*
 * Starts the intent service with the "appsCall" extra, as the splash does, and checks the list it
 * loads into the app-wide installed-apps loader. The list must hold launchable apps only, with one
 * entry per package, sorted by name without regard to case, and with styled labels read as plain
 * text. The service works in the background, so the test waits until it stops itself before
 * reading the loader.
 */
package com.evmero.secureme_enterprise.constants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.SpannableString;

import com.evmero.secureme_enterprise.AppTestSupport;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.home.AppsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecureMEIntentServiceTest {
    private final SecureMEApplication app = (SecureMEApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startedAsTheSplashStartsItLoadsLaunchableAppsButThisOneOncePerPackageByName() throws Exception {
        // Each call installs a package with a label followed by its activity names. The maps
        // package has two activities and the background package has none.
        AppTestSupport.installLauncherApp("com.example.zeta", "Zeta Mail", "Main");
        AppTestSupport.installLauncherApp("com.example.maps", "atlas Maps", "Main", "Navigate");
        AppTestSupport.installLauncherApp("com.example.camera", "Camera", "Shoot");
        AppTestSupport.installLauncherApp("com.example.service", "Background Only");
        // A label given as styled text, as an app's label resource may be.
        AppTestSupport.installLauncherApp("com.example.notes", new SpannableString("Notes"), "Main");

        Intent intent = new Intent(app, SecureMEIntentService.class);
        intent.putExtra("appsCall", true);
        SecureMEIntentService service = Robolectric.buildService(SecureMEIntentService.class, intent).create().get();
        // create() does not deliver the intent, so onStartCommand is called by hand with start id
        // 1.
        service.onStartCommand(intent, 0, 1);

        // The loader the service fills is the app's one, which the home screen reads too.
        InstalledAppsLoader loader = (InstalledAppsLoader) app.appComponent.apkInfoProvider.get();
        AppTestSupport.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        List<String> names = new ArrayList<>();
        // appInfos is copied while holding the loader's monitor, so a writer locking the same
        // object cannot change it mid-read.
        synchronized (loader) {
            for (AppsInfo info : loader.appInfos) {
                names.add(info.getAppName() + " " + info.getAppPackage());
            }
        }
        // Four entries are expected: the maps package appears once despite its two activities, and
        // the package without activities is absent. "atlas Maps" comes first because case is
        // ignored; plain String order would put "Camera", "Notes" and "Zeta Mail" ahead of it.
        assertEquals(List.of("atlas Maps com.example.maps", "Camera com.example.camera",
                "Notes com.example.notes", "Zeta Mail com.example.zeta"), names);
    }
}
