package com.evmero.secureme_enterprise.constants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.evmero.secureme_enterprise.AppTestSupport;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.home.AppsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecureMEIntentServiceTest {
    private final SecureMEApplication app = (SecureMEApplication) RuntimeEnvironment.getApplication();

    /** Installs an app whose given activities are on the launcher. */
    private void install(String packageName, String label, String... activities) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        for (String activity : activities) {
            ComponentName component = new ComponentName(packageName, packageName + "." + activity);
            pm.addActivityIfNotPresent(component);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, launcher);
        }
    }

    @Test
    public void startedAsTheSplashStartsItLoadsLaunchableAppsButThisOneOncePerPackageByName() throws Exception {
        install("com.example.zeta", "Zeta Mail", "Main");
        install("com.example.maps", "atlas Maps", "Main", "Navigate");
        install("com.example.camera", "Camera", "Shoot");
        install("com.example.service", "Background Only");

        Intent intent = new Intent(app, SecureMEIntentService.class);
        intent.putExtra("appsCall", true);
        SecureMEIntentService service = Robolectric.buildService(SecureMEIntentService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);

        // The loader the service fills is the app's one, which the home screen reads too.
        InstalledAppsLoader loader = (InstalledAppsLoader) app.appComponent.apkInfoProvider.get();
        AppTestSupport.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        List<String> names = new ArrayList<>();
        synchronized (loader) {
            for (AppsInfo info : loader.appInfos) {
                names.add(info.getAppName() + " " + info.getAppPackage());
            }
        }
        assertEquals(List.of("atlas Maps com.example.maps", "Camera com.example.camera",
                "Zeta Mail com.example.zeta"), names);
    }
}
