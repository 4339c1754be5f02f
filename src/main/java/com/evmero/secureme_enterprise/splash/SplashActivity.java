/*
 * Startup screen that first probes the device and records the results as booleans in the injected
 * PreferenceStore: overlay permission, usage-stats access, whether a voice assistant is set,
 * location permissions and a wider permission set. It then shows the splash layout, starts the
 * SplashViewModel timer and observes its LiveData with a ScreenStateObserver. It also asks
 * SecureMEIntentService for an apps call. onResume repeats the checks the user can change outside
 * the app, so the stored flags stay current each time the screen returns.
 */
package com.evmero.secureme_enterprise.splash;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.UserHandle;
import android.provider.Settings;

import com.evmero.mysecureme.R;
import com.evmero.secureme_enterprise.ScreenEventLog;
import com.evmero.secureme_enterprise.SecureMEApplication;
import com.evmero.secureme_enterprise.constants.SecureMEIntentService;
import com.evmero.secureme_enterprise.constants.PreferenceStore;
import com.evmero.secureme_enterprise.AppViewModelFactory;
import com.evmero.secureme_enterprise.settings.ScreenStateObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

import app.databinding.VersionFooterBinding;

import utils.DeviceUtils;

public class SplashActivity extends AppCompatActivity {

    /**
     * Filled in by the appComponent injection in onCreate; nothing else in this class assigns it,
     * so every prefs call relies on that injection having run first.
     */
    public PreferenceStore prefs;
    /**
     * Location permissions checked for the "bla" flag, chosen by API level at the start of
     * onCreate.
     */
    public String[] permissions = null;

    /**
     * A denied permission counts as missing only on API 23 and higher and never for
     * REQUEST_INSTALL_PACKAGES, so an empty array or an older device gives true; for example
     * CAMERA and REQUEST_INSTALL_PACKAGES both denied leaves only CAMERA in the list, giving
     * false.
     */
    public final boolean allPermissionsGranted(String[] strArr) {
        ArrayList arrayList = new ArrayList();
        for (String str : strArr) {
            if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                int i = Build.VERSION.SDK_INT;
                if (i >= 23) {
                    if (!str.equalsIgnoreCase("android.permission.REQUEST_INSTALL_PACKAGES")) {
                        arrayList.add(str);
                    }
                }
            }
        }
        return arrayList.size() <= 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // --- permissions ---
        if (Build.VERSION.SDK_INT <= 28) {
            // ACCESS_BACKGROUND_LOCATION exists only from API 29, so it is added to the array only
            // on those versions.
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        // --- DI injection
        SecureMEApplication app = (SecureMEApplication) getApplication();
        app.appComponent.inject(SplashActivity.this);

        // --- overlay ---
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stored under "doa"; canDrawOverlays exists only from API 23, hence the version
            // guard.
            prefs.saveBoolean("doa", Settings.canDrawOverlays(this));
        }
        // --- usage ---
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {

                PackageManager packageManager = getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
                AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);


                // Asks the app-ops service about this app's own uid without throwing on denial;
                // only MODE_ALLOWED stores true, so a default or ignored mode stores false.
                int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        applicationInfo.uid, applicationInfo.packageName);
                prefs.saveBoolean("usa", Build.VERSION.SDK_INT <= 19 || mode == AppOpsManager.MODE_ALLOWED);


            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, usage access is recorded as not granted.
                prefs.saveBoolean("usa", false);
            }
        }
        // For this manufacturer on API 30 and up, "vs" is true when the stored "voiceAssitance"
        // string equals "None" in any case, and a missing value stores false. In every other case
        // it is true when getAssistComponent returns null, which happens both with no assistant
        // and on a failed lookup.
        if (Build.MANUFACTURER.equalsIgnoreCase("OnePlus")) {
            if (Build.VERSION.SDK_INT > 29) {
                prefs.saveBoolean("vs", prefs.defaultPrefs.getString("voiceAssitance", "").equalsIgnoreCase("None"));
            } else {
                prefs.saveBoolean("vs", getAssistComponent(this) == null);
            }
        } else {
            prefs.saveBoolean("vs", getAssistComponent(this) == null);
        }


        prefs.saveBoolean("asp", true);
        prefs.saveBoolean("iua", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions == null) {
                if (Build.VERSION.SDK_INT <= 28) {
                    permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                } else {
                    permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                }
            }
            // True only when every location permission chosen above is granted; before API 23
            // runtime grants do not apply, so the flag is simply true.
            prefs.saveBoolean("bla", allPermissionsGranted(permissions));
        } else {
            prefs.saveBoolean("bla", true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] strArr;
            // REQUEST_DELETE_PACKAGES joins the list only from API 26; REQUEST_INSTALL_PACKAGES is
            // listed but never counts as missing in allPermissionsGranted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                strArr = new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES,
                        Manifest.permission.REQUEST_DELETE_PACKAGES,
                        Manifest.permission.RECORD_AUDIO};
            } else {
                strArr = new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES,
                        Manifest.permission.RECORD_AUDIO};
            }
            prefs.saveBoolean("op", allPermissionsGranted(strArr));
        } else {
            prefs.saveBoolean("op", true);
        }


        // The layout is set only after all flags are stored; ViewModelProvider returns the same
        // SplashViewModel if the activity is recreated.
        VersionFooterBinding binding = DataBindingUtil.setContentView(this, R.layout.splash);
        SplashViewModel viewModel = new ViewModelProvider(this, new AppViewModelFactory()).get(SplashViewModel.class);

        viewModel.init();

        // Each launch clears "Locked" and stores the current device identifier from DeviceUtils.
        prefs.saveBoolean("Locked", false);
        prefs.saveString("imei", DeviceUtils.getImei(this));
        try {

            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            // Shows the version name with a "v" before it, for example "2.3" becomes "v2.3"; if
            // the package lookup fails the view keeps its layout text.
            binding.versionCodeView.setText(new StringBuilder().append("v").append(packageInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        StringBuilder footerText = new StringBuilder();
        footerText.append("©");
        footerText.append("2025 ExampleSoft.");
        footerText.append(" All Rights Reserved.");
        binding.footerView.setText(footerText);


        // Clears observers registered under this activity before adding the single
        // ScreenStateObserver, so each state is handled once.
        viewModel.mutableLiveData.removeObservers(this);
        viewModel.mutableLiveData.observe(this, new ScreenStateObserver(this, 1));

        // Starting a service can throw, so a refusal only prints its trace and the splash screen
        // carries on.
        try {
            Intent installedAppsIntent = new Intent(SplashActivity.this, SecureMEIntentService.class);
            installedAppsIntent.putExtra("appsCall", true);
            SplashActivity.this.startService(installedAppsIntent);
        } catch (Exception e2) {
            e2.printStackTrace();
        }


    }

    @Override
    public final void onResume() {
        super.onResume();
        ScreenEventLog.log(getString(R.string.splash_screen), getString(R.string.splash_screen_enter), this);


        prefs.saveBoolean("afap", true);
        // Overlay and assistant settings can change outside the app, so they are rechecked on
        // every resume and not only in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            prefs.saveBoolean("doa", Settings.canDrawOverlays(this));
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("OnePlus")) {
            if (Build.VERSION.SDK_INT > 29) {
                prefs.saveBoolean("vs", prefs.defaultPrefs.getString("voiceAssitance", "").equalsIgnoreCase("None"));
            } else {
                prefs.saveBoolean("vs", getAssistComponent(this) == null);
            }
        } else {
            prefs.saveBoolean("vs", getAssistComponent(this) == null);
        }

        prefs.saveBoolean("asp", true);
        // Here "iua" is set only from API 26, unlike onCreate, which sets it on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            prefs.saveBoolean("iua", true);
        }
        prefs.saveBoolean("sdl", true);

        // Creates a SecureME-Enterprise folder at the external storage root only if it does not
        // exist yet.
        File screenshotFolder = new File(Environment.getExternalStorageDirectory() + "/SecureME-Enterprise/");
        if (!screenshotFolder.exists()) {
            screenshotFolder.mkdir();
        }
    }

    // Looks up the current assistant component through hidden platform APIs
    public final ComponentName getAssistComponent(Context context) {
        try {
            // Gets the current user id through the hidden UserHandle.myUserId, then builds the
            // internal AssistUtils with the context and asks it for that user's assistant
            // component.
            Method declaredMethod = UserHandle.class.getDeclaredMethod("myUserId");
            Objects.requireNonNull(declaredMethod);
            declaredMethod.setAccessible(true);
            Integer myUserId = (Integer) declaredMethod.invoke(null);
            if (myUserId != null) {
                Class<?> cls = Class.forName("com.android.internal.app.AssistUtils");

                Constructor<?> constructor = cls.getConstructor(Context.class);
                Object newInstance = constructor.newInstance(context);
                Method declaredMethod2 = newInstance.getClass().getDeclaredMethod("getAssistComponentForUser", Integer.TYPE);
                declaredMethod2.setAccessible(true);
                return (ComponentName) declaredMethod2.invoke(newInstance, myUserId);
            }
        } catch (Exception e) {
            // Any reflective failure, such as a missing class or method, is printed and ends in
            // null, the same result as having no assistant.
            e.printStackTrace();
        }
        return null;
    }
}
